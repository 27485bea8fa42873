package com.bumptech.glide

import app.ads.config.AdConfig2
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import adcontrol.AdControl
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.gameanalytics.sdk.GameAnalytics
import com.google.firebase.analytics.FirebaseAnalytics
import com.mirarex.vpn.account.response.AccDeviceResponse
import com.mirarex.vpn.account.response.AccLoginResponse
import com.mirarex.vpn.account.response.AccPlanBean
import com.mirarex.vpn.account.response.AccSubscriptionResponse
import com.mirarex.vpn.account.response.AccTrial
import core.AppContext
import fi.q_2
import fi.v_2
import ii.x1_2
import java.lang.reflect.AccessibleObject
import java.lang.reflect.Constructor
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.AbstractCollection
import java.util.Arrays
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import json.JsonProvider
import lc.f0_2
import legacy.LegacyPrefs
import mh.u_2
import oi.k0_2
import org.json.JSONObject
import prefs.Prefs
import qk.c0_2
import region.RegionUtils
import ri.s0_2
import vip.VipState
import z5.t1

abstract class e {

    val kind: Int = 11

    /**
     * kind is always 11 here, so this always delegates to describe().
     */
    override fun toString(): String = when (kind) {
        11 -> describe()
        else -> super.toString()
    }

    abstract fun describe(): String

    companion object {
    /**
     * Volatile so a clear made on one thread is seen by the others.
     */
    @JvmField @Volatile var useAppCompatDrawables = true

    @JvmStatic fun hasNoGetter(k: k0_2): Boolean = k.getter == null

    /**
     * An active subscription hides an enabled trial.
     */
    @JvmStatic fun isTrialActive(): Boolean {
        val trial = getTrial()
        return (trial?.enable == true) && !isSubscriptionActive()
    }

    @JvmStatic fun getThemedDrawable(
        context: Context, resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        var ctx: Context = context
        if (theme != null) {
            val wrapper = ContextThemeWrapper(context, theme)
            // The override must be applied before the wrapper's resources are first read, or the
            // wrapper throws IllegalStateException. That is why it comes right after construction.
            wrapper.applyOverrideConfiguration(theme.resources.configuration)
            ctx = wrapper
        }
        return AppCompatResources.getDrawable(ctx, resId)
    }

    @JvmStatic fun openTelegramChannel(context: Context) {
        val newIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://t.me/sample_channel"),
        )
        try {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(newIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            // The retry uses an identical intent, and a second failure propagates to the caller.
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/sample_channel"),
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * Never throws on bad input. Fields are set in order, and the first exception stops the rest.
     * Fields already set keep parsed values, and later ones stay at the AdConfig2 defaults.
     */
    @JvmStatic fun parseAdConfig(content: String): AdConfig2 {
        val adConfig = AdConfig2()
        try {
            val obj = JSONObject(content)
            obj.optString("bigo_domain")
            val adList = ArrayList<NavLabels>()
            val jsonArray = obj.optJSONArray("ads")
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length())
                    // A non-object entry reaches parseAdSetting as null. It becomes a NavLabels
                    // carrying only the preset values.
                    adList.add(parseAdSetting(jsonArray.optJSONObject(i)))
            }
            adConfig.adPlaces = adList
            adConfig.connectAdsTimeout = obj.optInt("conn_ads_timeout", 10)
            adConfig.hotStartTimeout = obj.optInt("hot_start_timeout", 10)
            adConfig.coldStartTimeout = obj.optInt("cold_start_timeout", 20)
            adConfig.clickAutoClose = obj.optInt("ads_click_auto_close", 1)
            adConfig.clickAutoCloseTimeout = obj.optInt("ads_click_auto_close_timeout", 600)
            adConfig.isAppKey = obj.optString("is_appkey")
            adConfig.unityGameId = obj.optString("unity_gameid")
            adConfig.bigoAppKey = obj.optString("bigo_appkey")
            val unconObj = obj.optJSONObject("ads_unconnected_rule")
            // A missing rule object makes valueOf fail. The catch below then leaves connectedRules
            // unset as well.
            adConfig.unconnectedRules = valueOf(unconObj)
            val conObj = obj.optJSONObject("ads_connected_rule")
            adConfig.connectedRules = valueOf(conObj)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adConfig
    }

    // Reads an object of string arrays into a map keyed by the object's keys.
    private fun valueOf(obj: JSONObject): HashMap<String, ArrayList<String>> {
        val rule = HashMap<String, ArrayList<String>>()
        val iterator = obj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val list = ArrayList<String>()
            val jsonArray = obj.optJSONArray(key)
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) list.add(jsonArray.getString(i))
            }
            rule[key] = list
        }
        return rule
    }

    /**
     * Presets survive only when obj is null or parsing fails before that field. Otherwise an
     * absent key overwrites them with 0 or "". For example, a missing "interval" turns maxRetries
     * 5 into 0, while sortOrder keeps 1 through its fallback.
     */
    @JvmStatic fun parseAdSetting(obj: JSONObject?): NavLabels {
        val adSetting = NavLabels()
        adSetting.maxRetries = 5
        adSetting.timeoutSeconds = 30
        adSetting.region = "#6c000000"
        adSetting.priority = 1
        adSetting.sortOrder = 1
        try {
            adSetting.title = obj!!.optString("adPlaceID")
            adSetting.startDelay = obj.optInt("startSession")
            adSetting.retryCount = obj.optInt("adStatus")
            adSetting.sortOrder = obj.optInt("adStyle", 1)
            obj.optInt("cacheCount")
            obj.optInt("cacheMode")
            obj.optInt("priorMode")
            obj.optInt("limit")
            adSetting.maxRetries = obj.optInt("interval")
            obj.optInt("showInterval")
            adSetting.version = obj.optInt("showTime")
            adSetting.timeoutSeconds = obj.optInt("showCloseSize")
            adSetting.region = obj.optString("backGroundColor")
            adSetting.priority = obj.optInt("isBack")
            val sourceList = ArrayList<AdUnitIds>()
            val jsonArray = obj.optJSONArray("adSources")
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length()) {
                    val sourceObj = jsonArray.optJSONObject(i)
                    val setting = parseAdSource(sourceObj)
                    sourceList.add(setting)
                }
            }
            adSetting.items = sourceList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return adSetting
    }

    @JvmStatic fun parseAdSource(obj: JSONObject?): AdUnitIds {
        val source = AdUnitIds()
        source.appId = "full"
        source.loadTimeout = 1
        try {
            source.refreshInterval = obj!!.optInt("adStatus")
            obj.optInt("adWeight")
            source.adType = obj.optString("adFormatType")
            source.network = obj.optString("adSourceName")
            source.defaultUnitId = obj.optString("adPlaceID")
            source.appId = obj.optString("adScreen")
            source.placementId = obj.optString("adSize")
            val adFloor = obj.optString("adFloor")
            // A non-numeric or empty adFloor leaves width unchanged, and the rest of the source is
            // still read.
            try {
                val temp = Integer.parseInt(adFloor)
                // adType is read first so this check sees it. For example, adFloor "25" gives
                // width 35 for "open" and 25 for any other type.
                source.width = if ("open" == source.adType) temp + 10 else temp
            } catch (e: Exception) {
                e.printStackTrace()
            }
            source.height = obj.optInt("adDelayClose")
            source.minWidth = obj.optInt("adShrink")
            source.minHeight = obj.optInt("adRender")
            source.loadTimeout = obj.optInt("adCloseStyle", 1)
            source.cacheSize = obj.optInt("adCountDown")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return source
    }

    /**
     * Mutates the caller's bundle and overwrites any existing keys with the same names. Any
     * failure drops the event silently apart from the stack trace.
     */
    @JvmStatic fun logEventWithDeviceInfo(bundle: Bundle, event: String) {
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.get())
            val countryCode = RegionUtils.getCountryCode()
            val language = AppContext.get().resources.configuration.locale.language
            val isp = RegionUtils.getIsp()
            val operator = c.j()
            val type = c.p()
            val version = android.os.Build.VERSION.SDK_INT.toString()
            bundle.putString("country", countryCode)
            bundle.putString("lang", language)
            bundle.putString("isp", isp)
            bundle.putString("carrier", operator)
            bundle.putString("network", type)
            bundle.putString("sdk", version)
            mFirebaseAnalytics.a.zzh(event, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun logEvent(event: String) {
        logEventWithDeviceInfo(Bundle(), event)
    }

    /**
     * fromIndex is inclusive and toIndex exclusive. fromIndex >= toIndex clears nothing.
     */
    @JvmStatic fun clearRange(fromIndex: Int, toIndex: Int, tgt: Array<Any?>) {
        for (i in fromIndex until toIndex) tgt[i] = null
    }

    /**
     * membersFromCurrent may be null. Results are collected through the callback into a
     * LinkedHashSet, so they keep the order in which they were reported.
     */
    @JvmStatic fun resolveOverrides(
        name: mj.f?, membersFromSupertypes: Collection<*>?,
        membersFromCurrent: Collection<*>?, classDescriptor: oi.e?,
        errorReporter: zj.k_2?, overridingUtil: pj.l_2?, static: Boolean
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(12)
        if (membersFromSupertypes == null) throwNullParameterException(13)
        if (classDescriptor == null) throwNullParameterException(15)
        if (errorReporter == null) throwNullParameterException(16)
        if (overridingUtil == null) throwNullParameterException(17)
        val resolveOverrideResult = LinkedHashSet<Any?>()
        overridingUtil!!.h(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            yi.a_2(errorReporter!!, resolveOverrideResult, static)
        )
        return resolveOverrideResult
    }

    /**
     * membersFromSupertypes is not checked here. A null one is reported by resolveOverrides with
     * index 13.
     */
    @JvmStatic fun resolveOverridesForNonStaticMembers(
        name: mj.f?, membersFromSupertypes: AbstractCollection<*>?,
        membersFromCurrent: Collection<*>?, classDescriptor: oi.e?,
        errorReporter: zj.k_2?, overridingUtil: pj.l_2?
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(0)
        if (classDescriptor == null) throwNullParameterException(3)
        if (errorReporter == null) throwNullParameterException(4)
        if (overridingUtil == null) throwNullParameterException(5)
        return resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            false
        )
    }

    @JvmStatic fun resolveOverridesForStaticMembers(
        name: mj.f?, membersFromSupertypes: Collection<*>?,
        membersFromCurrent: AbstractCollection<*>?, classDescriptor: bj.k_2?,
        errorReporter: ti.d_2?, overridingUtil: pj.l_2?
    ): LinkedHashSet<*> {
        if (name == null) throwNullParameterException(6)
        if (membersFromSupertypes == null) throwNullParameterException(7)
        if (classDescriptor == null) throwNullParameterException(9)
        if (errorReporter == null) throwNullParameterException(10)
        if (overridingUtil == null) throwNullParameterException(11)
        return resolveOverrides(
            name,
            membersFromSupertypes,
            membersFromCurrent,
            classDescriptor,
            errorReporter,
            overridingUtil,
            true
        )
    }

    /**
     * On any failure the previously stored plans stay in place.
     */
    @JvmStatic fun savePlans(plans: List<*>) {
        try {
            val moshi = JsonProvider.moshi
            val type = f0_2.f(MutableList::class.java, AccPlanBean::class.java)
            val adapter = moshi.b(type, mc.e.a, null)
            val json = adapter.d(plans)
            Prefs.putString("key_plans", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Branch order matters. The first branch casts to v_2 and also handles the setter, so it must
     * stay ahead of the v_2 branch. The q_2 and fi.h_2 branches cast to fi.g_2, so they must
     * precede the fi.g_2 branch. Null results are skipped.
     */
    @JvmStatic fun makeAccessible(callable: fi.c) {
        when (callable) {
            is fi.m_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                obj1?.isAccessible = true
                val obj2 = ei.d_2.Q((callable as v_2).getter)
                obj2?.isAccessible = true
                val obj3 = ei.d_2.Q((callable as fi.m_2).setter)
                obj3?.isAccessible = true
            }
            is v_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                obj1?.isAccessible = true
                val obj2 = ei.d_2.Q((callable as v_2).getter)
                obj2?.isAccessible = true
            }
            is q_2 -> {
                val obj = ei.d_2.P((callable as q_2).a())
                obj?.isAccessible = true
                val obj1 = ei.d_2.Q(callable as fi.g_2)
                obj1?.isAccessible = true
            }
            is fi.h_2 -> {
                val obj = ei.d_2.P((callable as fi.h_2).a())
                obj?.isAccessible = true
                val obj1 = ei.d_2.Q(callable as fi.g_2)
                obj1?.isAccessible = true
            }
            is fi.g_2 -> {
                val obj = ei.d_2.Q(callable as fi.g_2)
                obj?.isAccessible = true
                val c = x1_2.a(callable)?.j()?.b() as? AccessibleObject
                c?.isAccessible = true
                val m = x1_2.a(callable)?.h()?.b()
                val ac = m as? Constructor<*>
                ac?.isAccessible = true
            }
            else -> throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")")
        }
    }

    /**
     * Step must be positive. Its sign is then taken from range.d, so d = -1 with step 2 gives -2,
     * while the bounds b and c_3 are kept.
     */
    @JvmStatic fun withStep(range: ei.j_2, step: Int): ei.h_2 {
        if (step <= 0) {
            throw IllegalArgumentException("Step must be positive, was: $step.")
        }
        return if (range.d > 0) {
            ei.h_2(range.b, range.c_3, step)
        } else {
            ei.h_2(range.b, range.c_3, -step)
        }
    }

    /**
     * initialize = false keeps static initializers from running. Only ClassNotFoundException maps
     * to null, and other linkage errors propagate.
     */
    @JvmStatic fun loadClassOrNull(classLoader: ClassLoader?, name: String): Class<*>? {
        try {
            return Class.forName(name, false, classLoader) as Class<*>?
        } catch (e: ClassNotFoundException) {
            return null as Class<*>?
        }
    }

    /**
     * Builds from..to-1 with step 1, so from 0, to 5 gives 0..4. When to is Int.MIN_VALUE, to - 1
     * would wrap to Int.MAX_VALUE, so ei.j_2.e is returned instead.
     */
    @JvmStatic fun downToRange(from: Int, to: Int): ei.j_2 {
        return if (to <= Int.MIN_VALUE) ei.j_2.e else ei.j_2(from, to - 1, 1)
    }

    /**
     * Only non-null parts of the response are written. Absent parts keep whatever was stored
     * before.
     */
    @JvmStatic fun saveLoginResponse(loginResponse: AccLoginResponse) {
        loginResponse.token?.let {
            Prefs.putString("login_token", it)
        }
        loginResponse.user?.let { userResponse ->
            userResponse.username?.let { username ->
                Prefs.putString("username", username)
            }
        }

        loginResponse.user?.deviceList?.let { devices ->
            val adapter = JsonProvider.moshi.b(
                f0_2.f(MutableList::class.java, AccDeviceResponse::class.java), mc.e.a, null
            )
            val json = adapter.d(mh.o_2.J0(devices))
            Prefs.putString("device_list", json)
        }
        loginResponse.subscription?.let { subscription ->
            try {
                val adapter = JsonProvider.moshi.a(AccSubscriptionResponse::class.java)
                // VIP state and the ad switch change before the subscription is stored. A
                // serialization failure after this point leaves them changed with the old stored
                // value.
                val isAlreadyVip = subscription.subsActive == 1
                if (isAlreadyVip) {
                    VipState.getInstance().setVip(true)
                    AdControl.setAdsEnabled(false)
                } else {
                    VipState.getInstance().setVip(false)
                    AdControl.setAdsEnabled(true)
                }
                val json = adapter.d(subscription)
                Prefs.putString("key_subscription", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loginResponse.accTrial?.let { trial ->
            try {
                val adapter = JsonProvider.moshi.a(AccTrial::class.java)
                val json = adapter.d(trial)
                Prefs.putString("key_trial", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loginResponse.deviceLimit?.let { limit ->
            Prefs.putInt("key_device_limit", limit.toInt())
        }
        loginResponse.deviceSignInCount?.let { count ->
            Prefs.putInt("key_device_count", count.toInt())
        }
    }

    // Index 18 reports a null return value; every other index reports a null parameter.
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun throwNullParameterException(n: Int): Nothing {
        // Index 18 formats two values and every other index formats three, matching the two
        // message templates.
        val index = if (n != 18) 3 else 2
        val values = arrayOfNulls<Any>(index)

        // Indices 0–5 belong to resolveOverridesForNonStaticMembers, 6–11 to
        // resolveOverridesForStaticMembers, 12–17 to resolveOverrides, and 19–20 to
        // getAnnotationParameterByName. Unlisted indices name the "name" parameter. For example,
        // 15 reports 'classDescriptor' of resolveOverrides.
        when (n) {
            18 -> values[0] =
                "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils"
            1, 7, 13 -> values[0] = "membersFromSupertypes"
            2, 8, 14 -> values[0] = "membersFromCurrent"
            3, 9, 15 -> values[0] = "classDescriptor"
            4, 10, 16 -> values[0] = "errorReporter"
            5, 11, 17 -> values[0] = "overridingUtil"
            20 -> values[0] = "annotationClass"
            else -> values[0] = "name"
        }

        if (n != 18) values[1] = "kotlin/reflect/jvm/internal/impl/load/java/components/DescriptorResolverUtils" else values[1] =
            "resolveOverrides"

        when (n) {
            6, 7, 8, 9, 10, 11 -> values[2] = "resolveOverridesForStaticMembers"
            12, 13, 14, 15, 16, 17 -> values[2] = "resolveOverrides"
            18 -> {}
            19, 20 -> values[2] = "getAnnotationParameterByName"
            else -> values[2] = "resolveOverridesForNonStaticMembers"
        }

        val errorMessage = String.format(
            if (n != 18) "Argument for @NotNull parameter '%s' of %s.%s must not be null" else "@NotNull method %s.%s must not return null",
            *values as Array<Any?>
        )
        // Null arguments raise IllegalArgumentException, and a null return (18) raises
        // IllegalStateException.
        throw if (n != 18) IllegalArgumentException(errorMessage) as Throwable else IllegalStateException(
            errorMessage
        ) as Throwable
    }

    /**
     * Compares other.size elements from fromIndex onward and requires toIndex == other.size.
     * fromIndex + toIndex must not exceed thiz.size, or indexing throws. Elements are compared
     * with equals.
     */
    @JvmStatic fun rangeEquals(thiz: Array<Any?>, fromIndex: Int, toIndex: Int, other: List<*>): Boolean {
        return if (toIndex == other.size) {
            for (i in 0 until toIndex) {
                val v1 = thiz[fromIndex + i]
                val v2 = other[i]
                if (v1 != v2) return false
            }
            true
        } else {
            false
        }
    }

    /**
     * Identity check keeps a collection containing itself from recursing. For example, ["a",
     * itself] prints "[a, (this Collection)]".
     */
    @JvmStatic fun rangeToString(thiz: Array<Any?>, offset: Int, length: Int, collection: mh.g_2): String {
        val sb = StringBuilder(3 * length + 2)
        sb.append("[")

        for (i in 0 until length) {
            if (i > 0) sb.append(", ")
            val e = thiz[offset + i]
            if (e !== collection) sb.append(e) else sb.append("(this Collection)")
        }

        sb.append("]")
        return sb.toString()
    }

    @JvmStatic fun randomRangeEmptyMessage(from: Number, until: Number): String {
        return "Random range is empty: [$from, $until)."
    }

    /**
     * weights needs at least two slots. t = 0.25 gives 0.5 and 0, t = 0.75 gives 0 and 0.5, and t
     * = 0.5 gives 0 and 0.
     */
    @JvmStatic fun fillHalfWeights(t: Float, weights: FloatArray) {
        if (t <= 0.5f) {
            weights[0] = 1.0f - t * 2.0f
            weights[1] = 0.0f
        } else {
            weights[0] = 0.0f
            weights[1] = t * 2.0f - 1.0f
        }
    }

    /**
     * Both ends, 0 and 360, are allowed.
     */
    @JvmStatic fun checkAngle(angle: Int) {
        if (angle < 0 || angle > 360) {
            throw IllegalArgumentException(
                String.format(
                    Locale.ENGLISH,
                    "Illegal angle %d: must be >=0 and <=360",
                    angle
                )
            )
        }
    }

    @JvmStatic fun checkSpeed(speed: Float) {
        // Zero is rejected as well as negatives.
        if (speed <= 0) {
            throw IllegalArgumentException("Speed must be >= 0")
        }
    }

    // Bit 2 of flags means the capability argument was not given.
    @JvmStatic fun copyWithTypeMapping(context: aj.g_2, typeMapping: oi.f, capability: ui.o_2? = null, flags: Int = 0): aj.g_2 {
        // Without a capability, the context's existing c_3 is reused.
        var capability = capability
        if ((flags and 2) != 0) {
            capability = null
        }
        val annotatedType = t1.A(
            lh.h_2.NONE,
            aj.a_2(0, context, typeMapping)
        )
        val a = context.b as aj.b
        val b = if (capability != null) {
            aj.h_2(context, typeMapping, capability, 0)
        } else {
            context.c_3 as aj.i_2
        } as aj.i_2

        return aj.g_2(a, b, annotatedType)
    }

    /**
     * Clears the token from both stores. Trial and device-count keys are left in place.
     */
    @JvmStatic fun clearLoginData() {
        Prefs.remove("login_token")
        LegacyPrefs.getInstance().preferences.edit().remove("login_token").apply()
        Prefs.remove("username")
        Prefs.remove("password")
        Prefs.remove("key_subscription")
        Prefs.remove("device_list")
        c0_2.w(c0_2.a(xk.d_2.b), null, s7.a_2(2, null), 3)
        Prefs.remove("key_invite_code_new")
    }

    /**
     * Equal bounds return that bound. A NaN value fails both comparisons and comes back unchanged,
     * for example coerceFloat(NaN, 0f, 1f).
     */
    @JvmStatic fun coerceFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
        if (maximumValue < minimumValue) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
        } else {
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }
    }

    /**
     * Example: coerceInt(15, 0, 10) returns 10 and coerceInt(-3, 0, 10) returns 0.
     */
    @JvmStatic fun coerceInt(value: Int, minimumValue: Int, maximumValue: Int): Int {
        if (maximumValue < minimumValue) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
        } else {
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }
    }

    @JvmStatic fun coerceLong(value: Long, minimumValue: Long, maximumValue: Long): Long {
        if (maximumValue < minimumValue) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
        } else {
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }
    }

    @JvmStatic fun withAdditionalAnnotations(context: aj.g_2, additionalAnnotations: pi.h_2): aj.g_2 {
        // An empty set returns the same context instance, not a copy.
        if (additionalAnnotations.isEmpty()) {
            return context
        }

        val annotatedType =
            t1.A(lh.h_2.NONE, aj.a_2(1, context, additionalAnnotations))
        val a = context.b as aj.b
        val b = context.c_3 as aj.i_2
        return aj.g_2(a, b, annotatedType)
    }

    /**
     * Checks that the component graph has no dependency cycle and leaves the list in its order. An
     * edge is added only for a dependency with c == 0, and each component gets one node even when
     * it provides several keys.
     */
    @JvmStatic fun sortByDependencies(components: ArrayList<*>) {
        val dependenciesMap = HashMap<q5.h_2, MutableSet<q5.g_2>>(components.size)
        var count = 0
        for (component in components) {
            component as q5.a_2
            val node = q5.g_2(component)
            for (i in component.b) {
                val isSet = component.e == 0
                val key = q5.h_2(i, !isSet)
                if (!dependenciesMap.containsKey(key)) {
                    dependenciesMap[key] = HashSet()
                }
                val s = dependenciesMap[key]!!
                // A second provider for the same key is refused only when the component's e is 0.
                // Providers with any other e value may share a key.
                if (s.isNotEmpty() && isSet) {
                    throw IllegalArgumentException("Multiple components provide $i.")
                }
                s.add(node)
            }
        }
        for (nodes in dependenciesMap.values) {
            for (node2 in nodes) {
                for (dependency in node2.a.c) {
                    if (dependency.c == 0) {
                        val key = q5.h_2(dependency.a, dependency.b == 2)
                        if (dependenciesMap.containsKey(key)) {
                            val nodes2 = dependenciesMap[key]!!

                                for (node3 in nodes2) {
                                    node2.b.add(node3)
                                    node3.c.add(node2)
                                }

                        }
                    }
                }
            }
        }
        val allNodes: MutableSet<q5.g_2> = HashSet()
        for (nodes in dependenciesMap.values) {
            allNodes.addAll(nodes)
        }
        val readyToBuild = HashSet<q5.g_2>()
        for (node in allNodes) {
            if (node.c.isEmpty()) {
                readyToBuild.add(node)
            }
        }
        var componentsLeftToDependencies: Int
        // The ready set is a HashSet, so nodes are taken in no fixed order. Removing current from
        // a node's c set and seeing that set empty makes the node ready.
        while (!readyToBuild.isEmpty()) {
            val current = readyToBuild.iterator().next()
            readyToBuild.remove(current)
            componentsLeftToDependencies = count + 1
            for (deferred in current.b) {
                deferred.c.remove(current)
                if (deferred.c.isEmpty()) {
                    readyToBuild.add(deferred)
                }
            }
            count = componentsLeftToDependencies
        }
        // Fewer processed nodes than components means some nodes never emptied their c set. Only
        // nodes with edges left on both sides are reported.
        if (count != components.size) {
            val problems = ArrayList<q5.a_2>()
            for (node in allNodes) {
                if (!node.c.isEmpty() && !node.b.isEmpty()) {
                    problems.add(node.a)
                }
            }
            throw q5.j_2("Dependency cycle detected: " + Arrays.toString(problems.toTypedArray()), 7)
        }
    }

    /**
     * The two sends are independent, so a failure in one does not block the other.
     */
    @JvmStatic fun reportFirstStart(params: LinkedHashMap<String, String>) {
        try {
            GameAnalytics.addDesignEvent("first_report_start", params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.get())
            val bundle = Bundle()
            for (key in params.keys) {
                bundle.putString(key, params[key])
            }
            mFirebaseAnalytics.a.zzh("first_report_start", bundle)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Returns null as soon as any item's e() is null, discarding what was gathered. Duplicate
     * children collapse in the set.
     */
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun flattenAll(items: Iterable<*>): HashSet<*>? {
        val ret = HashSet<Any?>()
        for (n in items as Iterable<wj.n_2>) {
            val child = n.e() as Iterable<Any?>? ?: return null
            u_2.R(child, ret)
        }
        return ret
    }

    /**
     * Only an annotation class with exactly one constructor is searched. Otherwise the result is
     * null.
     */
    @JvmStatic @Suppress("UNCHECKED_CAST")
    fun getAnnotationParameterByName(name: mj.f?, annotationClass: oi.e?): s0_2? {
        if (name == null) throwNullParameterException(19)
        if (annotationClass == null) throwNullParameterException(20)
        val constructors = annotationClass!!.O()
        if (constructors.size != 1) {
            return null
        } else {
            val valueParameters =
                (constructors.iterator().next() as ri.v_2).T() as List<s0_2>
            for (valueParameter in valueParameters) {
                if ((valueParameter as ri.o_2).name == name) {
                    return valueParameter
                }
            }

            return null
        }
    }

    @JvmStatic fun parameterCount(caller: ji.e): Int = caller.a().size

    /**
     * Fallback order: the AppCompat path first, then ResourcesCompat with the resolved or context
     * theme. A null from the AppCompat path is returned as is, with no fallback.
     */
    @JvmStatic fun getDrawableCompat(
        appContext: Context, resourcesContext: Context,
        drawableResId: Int, resolvedTheme: Resources.Theme?
    ): Drawable? {
        try {
            if (useAppCompatDrawables) return getThemedDrawable(
                resourcesContext,
                drawableResId,
                resolvedTheme
            )
        } catch (e: NoClassDefFoundError) {
            // The flag is cleared for the whole process, so later calls skip the AppCompat path.
            useAppCompatDrawables = false
        } catch (e: IllegalStateException) {

            // The exception is rethrown when both contexts share a package. For resources from
            // another package, the drawable is loaded without any theme.
            return if (appContext.packageName == resourcesContext.packageName) {
                throw e
            } else {
                ContextCompat.getDrawable(resourcesContext, drawableResId)
            }
        } catch (e: Resources.NotFoundException) {
        }

        val theme = resolvedTheme ?: resourcesContext.theme

        return ResourcesCompat.getDrawable(
            resourcesContext.resources, drawableResId, theme
        )
    }

    /**
     * No stored subscription means expiry 0 and a result of 0. Days are counted between calendar
     * dates in the system zone, so an expiry at 01:00 tomorrow seen at 23:00 today gives 1.
     */
    @JvmStatic fun getSubscriptionDaysLeft(): Long {
        val subscriptionResponse = getSubscription()
        val expiryTimeMs = subscriptionResponse?.expiryDataMs ?: 0L
        if (expiryTimeMs < System.currentTimeMillis()) {
            return 0L // Подписка истекла
        }

        val expiryDate =
            Instant.ofEpochMilli(expiryTimeMs).atZone(ZoneId.systemDefault())
                .toLocalDate()
        val currentDate = LocalDate.now()
        return ChronoUnit.DAYS.between(currentDate, expiryDate)
    }

    /**
     * Only subsActive == 1 counts. The expiry time is not consulted.
     */
    @JvmStatic fun isSubscriptionActive(): Boolean {
        val subscriptionResponse = getSubscription()
        return if (subscriptionResponse == null || subscriptionResponse.subsActive != 1) {
            false
        } else {
            true
        }
    }

    /**
     * An empty stored value and a parse failure both give null.
     */
    @JvmStatic fun getSubscription(): AccSubscriptionResponse? {
        val subscriptionResponse: AccSubscriptionResponse?
        try {
            val adapter = JsonProvider.moshi.a(AccSubscriptionResponse::class.java)
            val sri = Prefs.getString("key_subscription", "")
            subscriptionResponse = if (sri.isNotEmpty()) adapter.a(sri) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return subscriptionResponse
    }

    @JvmStatic fun getTrial(): AccTrial? {
        val trial: AccTrial?
        try {
            val adapter = JsonProvider.moshi.a(AccTrial::class.java)
            val sri = Prefs.getString("key_trial", "")
            trial = if (sri.isNotEmpty()) adapter.a(sri) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return trial
    }

    /**
     * Logged in when either store holds a non-empty token. The legacy store is read under a key
     * decoded at runtime with charset ok.a_2.a.
     */
    @JvmStatic fun isLoggedIn(): Boolean {
        if (TextUtils.isEmpty(Prefs.getString("login_token", ""))) {
            val keyBytes: ByteArray = Base64.decode("bG9naW5fdG9rZW4=", Base64.NO_WRAP)
            val decodedKey = String(keyBytes, ok.a_2.a)
            if (TextUtils.isEmpty(LegacyPrefs.getInstance().preferences.getString(decodedKey, ""))) {
                return false
            }
        }
        return true
    }

    /**
     * Uses the same branch order as makeAccessible. A missing reflective object counts as
     * accessible, so true means no found object is inaccessible.
     */
    @JvmStatic fun isAllAccessible(callable: fi.c): Boolean {
        when (callable) {
            is fi.m_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                if (obj1 != null && !obj1.isAccessible) return false else {
                    val obj2 = ei.d_2.Q((callable as v_2).getter)
                    if (obj2 != null && !obj2.isAccessible) return false else {
                        val obj3 = ei.d_2.Q((callable as fi.m_2).setter)
                        return !(obj3 != null && !obj3.isAccessible)
                    }
                }
            }
            is v_2 -> {
                val obj1 = ei.d_2.P(callable as v_2)
                if (obj1 != null && !obj1.isAccessible) return false else {
                    val obj2 = ei.d_2.Q((callable as v_2).getter)
                    return !(obj2 != null && !obj2.isAccessible)
                }
            }
            is q_2 -> {
                val obj = ei.d_2.P((callable as q_2).a())
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = ei.d_2.Q(callable as fi.g_2)
                    return !(obj1 != null && !obj1.isAccessible)
                }
            }
            is fi.h_2 -> {
                val obj = ei.d_2.P((callable as fi.h_2).a())
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = ei.d_2.Q(callable as fi.g_2)
                    return !(obj1 != null && !obj1.isAccessible)
                }
            }
            is fi.g_2 -> {
                val obj = ei.d_2.Q(callable as fi.g_2)
                if (obj != null && !obj.isAccessible) return false else {
                    val obj1 = x1_2.a(callable)?.j()?.b() as? AccessibleObject
                    if (obj1 != null && !(obj1 as AccessibleObject).isAccessible) return false else {
                        val obj2 = x1_2.a(callable)?.h()?.b()
                        val obj3 = obj2 as? Constructor<*>
                        return !(obj3 != null && !(obj3 as AccessibleObject).isAccessible)
                    }
                }
            }
            else -> throw UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.javaClass.toString() + ")")
        }
    }
    }

}
