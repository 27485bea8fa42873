/*
 * Gathers static helpers for an app's account state, ad configuration, analytics and drawable
 * loading, plus small generic range and argument checks, in the companion of an abstract class.
 * Login results enter through saveLoginResponse, which writes token, user, device, subscription
 * and trial data to Prefs and switches the VIP and ad flags. getSubscription, getTrial,
 * isSubscriptionActive, isTrialActive and getSubscriptionDaysLeft read those same keys back. Ad
 * configuration JSON is parsed top-down: parseAdConfig calls parseAdSetting for each placement,
 * which calls parseAdSource for each source. getDrawableCompat prefers getThemedDrawable until
 * that path fails with a missing class, then uses the framework-compat path for the rest of the
 * process.
 */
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
import im.crisp.client.external.ChatActivity
import im.crisp.client.external.Crisp
import com.mirarex.vpn.account.response.AccDeviceResponse
import com.mirarex.vpn.account.response.AccLoginResponse
import com.mirarex.vpn.account.response.AccPlanBean
import com.mirarex.vpn.account.response.AccSubscriptionResponse
import com.mirarex.vpn.account.response.AccTrial
import util.AppContext
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.LinkedHashMap
import java.util.Locale
import json.JsonParser
import legacy.LegacyPrefs
import org.json.JSONObject
import prefs.Prefs
import region.RegionUtils
import vip.VipState

/**
 * Subclasses supply describe(). Because kind is a non-open val fixed at 11, toString always
 * returns describe() and never reaches the else branch.
 */
abstract class e {

    val kind: Int = 11

    override fun toString(): String = when (kind) {
        11 -> describe()
        else -> super.toString()
    }

    abstract fun describe(): String

    companion object {
    /**
     * Volatile, so a switch-off made on one thread is seen by the others. Once getDrawableCompat
     * sets it to false, nothing here sets it back to true.
     */
    @JvmField @Volatile var useAppCompatDrawables = true

    @JvmStatic fun isTrialActive(): Boolean {
        val trial = getTrial()
        // A null trial, which comes from no saved JSON or from a parse failure, gives false. A
        // trial that is enabled also gives false while the subscription is active.
        return (trial?.enable == true) && !isSubscriptionActive()
    }

    @JvmStatic fun getThemedDrawable(
        context: Context, resId: Int,
        theme: Resources.Theme?
    ): Drawable? {
        var ctx: Context = context
        if (theme != null) {
            // Wrapping the context with the given theme, and applying that theme's resource
            // configuration before anything is resolved, makes theme attributes and qualifiers
            // come from that theme rather than the context's own.
            val wrapper = ContextThemeWrapper(context, theme)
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
        // NEW_TASK lets the view intent start from a non-Activity context. If starting fails, the
        // same intent is rebuilt and started once more outside any try, so a second failure
        // reaches the caller.
        try {
            newIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(newIntent)
        } catch (e: Exception) {
            e.printStackTrace()
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://t.me/sample_channel"),
            )
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** Opens the support chat (Crisp's chat screen) with [subject] as the session's subject. */
    @JvmStatic fun openSupportChat(context: Context, subject: String) {
        // The subject is stored on the session before the chat screen starts.
        Crisp.setSessionString("subject", subject)
        context.startActivity(Intent(context, ChatActivity::class.java))
    }

    /** The user id the app shows and reports. */
    @JvmStatic fun getUserId(): String = d_2.p()

    /**
     * Never throws. A parse error stops filling at the point where it happens and returns the
     * partly filled config, so fields assigned earlier keep their parsed values. Missing numbers
     * take the defaults shown: for example, JSON with only an "ads" array gives connectAdsTimeout
     * 10, coldStartTimeout 20 and clickAutoCloseTimeout 600.
     */
    @JvmStatic fun parseAdConfig(content: String): AdConfig2 {
        val adConfig = AdConfig2()
        try {
            val obj = JSONObject(content)
            obj.optString("bigo_domain")
            val adList = ArrayList<NavLabels>()
            val jsonArray = obj.optJSONArray("ads")
            // A missing or empty "ads" array leaves adPlaces as an empty list rather than null.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (i in 0 until jsonArray.length())
                    // A non-object element gives null here; parseAdSetting then returns its
                    // default setting for that slot instead of dropping it.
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
            // The two rule maps are filled last, so a failure in either one leaves every earlier
            // field set.
            val unconObj = obj.optJSONObject("ads_unconnected_rule")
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
        // Each key maps to a list that is empty when its value is not a non-empty array. getString
        // turns non-string elements into text, so [1,"a"] becomes ["1","a"].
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

    @JvmStatic fun parseAdSetting(obj: JSONObject?): NavLabels {
        val adSetting = NavLabels()
        // Defaults are set before the try, so a null obj (obj!! throws and the exception is
        // caught) returns exactly these values.
        adSetting.maxRetries = 5
        adSetting.timeoutSeconds = 30
        adSetting.region = "#6c000000"
        adSetting.priority = 1
        adSetting.sortOrder = 1
        try {
            adSetting.title = obj!!.optString("adPlaceID")
            adSetting.startDelay = obj.optInt("startSession")
            adSetting.retryCount = obj.optInt("adStatus")
            // optInt returns 0 for an absent key, so the defaults are kept only where a fallback
            // is passed. A missing "interval" turns maxRetries from 5 into 0, while a missing
            // "adStyle" keeps sortOrder at 1.
            adSetting.sortOrder = obj.optInt("adStyle", 1)
            obj.optInt("cacheCount")
            obj.optInt("cacheMode")
            obj.optInt("priorMode")
            obj.optInt("limit")
            adSetting.maxRetries = obj.optInt("interval")
            obj.optInt("showInterval")
            adSetting.version = obj.optInt("showTime")
            adSetting.timeoutSeconds = obj.optInt("showCloseSize")
            // optString returns an empty string for an absent key, so the default colour is
            // replaced by "" whenever obj exists but lacks "backGroundColor".
            adSetting.region = obj.optString("backGroundColor")
            adSetting.priority = obj.optInt("isBack")
            val sourceList = ArrayList<AdUnitIds>()
            // Sources are parsed one by one in array order. A non-object element still adds a
            // default source, because parseAdSource also catches its own null.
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
        // These defaults survive only a null obj. For a real object, "adScreen" overwrites appId,
        // becoming "" when absent, and "adCloseStyle" overwrites loadTimeout with a fallback of 1.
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
            try {
                // "adFloor" must parse as an integer. For the "open" ad type, 10 is added, so "50"
                // gives width 60 for open and 50 otherwise. A non-numeric or absent value leaves
                // width unset, and the inner catch lets the remaining fields still be read.
                val temp = Integer.parseInt(adFloor)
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

    @JvmStatic fun logEventWithDeviceInfo(bundle: Bundle, event: String) {
        try {
            // Writes the device fields into the caller's bundle, replacing any entries under the
            // same keys. Any exception is printed and swallowed, so the event is simply not
            // logged.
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
            mFirebaseAnalytics.logEvent(event, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun logEvent(event: String) {
        // A fresh bundle means the event carries only the device fields.
        logEventWithDeviceInfo(Bundle(), event)
    }

    @JvmStatic fun clearRange(fromIndex: Int, toIndex: Int, tgt: Array<Any?>) {
        // Sets every element in the half-open range [fromIndex, toIndex) to null. When fromIndex
        // >= toIndex, nothing changes. An index outside the array throws
        // ArrayIndexOutOfBoundsException.
        for (i in fromIndex until toIndex) tgt[i] = null
    }

    @JvmStatic fun savePlans(plans: List<*>) {
        try {
            // On a serialization failure, the previously stored plans stay under key_plans.
            val json = JsonParser.toJson(plans)
            Prefs.putString("key_plans", json)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JvmStatic fun loadClassOrNull(classLoader: ClassLoader?, name: String): Class<*>? {
        try {
            // Passing false skips static initialization of the class. Only ClassNotFoundException
            // becomes null; linkage errors still propagate.
            return Class.forName(name, false, classLoader) as Class<*>?
        } catch (e: ClassNotFoundException) {
            return null as Class<*>?
        }
    }

    @JvmStatic fun saveLoginResponse(loginResponse: AccLoginResponse) {
        // Each section is written only when its field is non-null, so fields absent from this
        // response keep whatever an earlier login stored.
        loginResponse.token?.let {
            Prefs.putString("login_token", it)
        }
        loginResponse.user?.let { userResponse ->
            userResponse.username?.let { username ->
                Prefs.putString("username", username)
            }
        }

        loginResponse.user?.deviceList?.let { devices ->
            val json = JsonParser.toJson(devices.toList())
            Prefs.putString("device_list", json)
        }
        loginResponse.subscription?.let { subscription ->
            try {
                // Only subsActive exactly 1 counts as VIP, which turns ads off; any other value,
                // including 0 or 2, turns ads back on. The flags are switched before the JSON is
                // stored, so a serialization failure still leaves them updated.
                val isAlreadyVip = subscription.subsActive == 1
                if (isAlreadyVip) {
                    VipState.getInstance().setVip(true)
                    AdControl.setAdsEnabled(false)
                } else {
                    VipState.getInstance().setVip(false)
                    AdControl.setAdsEnabled(true)
                }
                // getSubscription and isSubscriptionActive read back this key.
                val json = JsonParser.toJson(subscription)
                Prefs.putString("key_subscription", json)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        loginResponse.accTrial?.let { trial ->
            try {
                // getTrial reads back this key.
                val json = JsonParser.toJson(trial)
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
        // Parameter messages need three format arguments (name, class, method); the return-value
        // message for index 18 needs two (class, method).
        val index = if (n != 18) 3 else 2
        val values = arrayOfNulls<Any>(index)

        // Example: n = 9 gives "classDescriptor" here and "resolveOverridesForStaticMembers"
        // below, producing IllegalArgumentException "Argument for @NotNull parameter
        // 'classDescriptor' of …DescriptorResolverUtils.resolveOverridesForStaticMembers must not
        // be null". Indexes that are not listed, such as 0, fall back to "name" and
        // "resolveOverridesForNonStaticMembers".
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
        // The return type is Nothing: every index throws, with IllegalStateException for 18 and
        // IllegalArgumentException for the rest.
        throw if (n != 18) IllegalArgumentException(errorMessage) as Throwable else IllegalStateException(
            errorMessage
        ) as Throwable
    }

    @JvmStatic fun rangeEquals(thiz: Array<Any?>, fromIndex: Int, toIndex: Int, other: List<*>): Boolean {
        // toIndex acts as the number of elements compared and must equal other.size. Elements are
        // compared with equals. Example: thiz [a,b,c,d], fromIndex 1, toIndex 2 and other [b,c]
        // give true; other [b] gives false without comparing anything.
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

    @JvmStatic fun randomRangeEmptyMessage(from: Number, until: Number): String {
        return "Random range is empty: [$from, $until)."
    }

    /**
     * Splits t across two weights that fall to zero at 0.5. t = 0.25 gives [0.5, 0], t = 0.75
     * gives [0, 0.5], and t = 0.5 gives [0, 0]. weights must hold at least two elements.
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

    @JvmStatic fun checkAngle(angle: Int) {
        // Both ends are allowed, so 0 and 360 pass and 361 throws.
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
        // Zero and negative speeds throw.
        if (speed <= 0) {
            throw IllegalArgumentException("Speed must be >= 0")
        }
    }

    @JvmStatic fun clearLoginData() {
        // The token is removed from both Prefs and the legacy preferences. Trial, device limit and
        // device count entries are left in place.
        Prefs.remove("login_token")
        LegacyPrefs.getInstance().preferences.edit().remove("login_token").apply()
        Prefs.remove("username")
        Prefs.remove("password")
        Prefs.remove("key_subscription")
        Prefs.remove("device_list")
        Prefs.remove("key_invite_code_new")
    }

    /**
     * Clamps into the closed range: coerceFloat(15f, 0f, 10f) gives 10f, and equal bounds return
     * that bound. A NaN value fails both comparisons and is returned unchanged. The Int and Long
     * versions below follow the same rule.
     */
    @JvmStatic fun coerceFloat(value: Float, minimumValue: Float, maximumValue: Float): Float {
        if (maximumValue < minimumValue) {
            throw IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximumValue + " is less than minimum " + minimumValue + '.')
        } else {
            return if (value < minimumValue) minimumValue else if (value > maximumValue) maximumValue else value
        }
    }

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

    /**
     * Sends the same event name to both analytics services. Each call has its own try, so a
     * failure in the first does not stop the second. Params are copied as string extras in the
     * map's insertion order.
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
            mFirebaseAnalytics.logEvent("first_report_start", bundle)
        } catch (ignored: Exception) {
        }
    }

    @JvmStatic fun getDrawableCompat(
        appContext: Context, resourcesContext: Context,
        drawableResId: Int, resolvedTheme: Resources.Theme?
    ): Drawable? {
        try {
            // Any exception other than the three caught here propagates to the caller.
            if (useAppCompatDrawables) return getThemedDrawable(
                resourcesContext,
                drawableResId,
                resolvedTheme
            )
        } catch (e: NoClassDefFoundError) {
            // A missing class turns the AppCompat path off for every later call, then falls
            // through to ResourcesCompat below.
            useAppCompatDrawables = false
        } catch (e: IllegalStateException) {

            // A state error is rethrown when both contexts belong to the same package. Otherwise,
            // the drawable is loaded directly from resourcesContext.
            return if (appContext.packageName == resourcesContext.packageName) {
                throw e
            } else {
                ContextCompat.getDrawable(resourcesContext, drawableResId)
            }
        } catch (e: Resources.NotFoundException) {
        }

        // A null theme falls back to resourcesContext's own theme.
        val theme = resolvedTheme ?: resourcesContext.theme

        return ResourcesCompat.getDrawable(
            resourcesContext.resources, drawableResId, theme
        )
    }

    @JvmStatic fun getSubscriptionDaysLeft(): Long {
        val subscriptionResponse = getSubscription()
        // A missing subscription counts as expiry 0, so it takes the early return of 0.
        val expiryTimeMs = subscriptionResponse?.expiryDataMs ?: 0L
        if (expiryTimeMs < System.currentTimeMillis()) {
            return 0L // Подписка истекла
        }

        // Counts calendar dates in the system zone, not 24-hour spans. An expiry later today gives
        // 0, and an expiry at 00:30 tomorrow gives 1.
        val expiryDate =
            Instant.ofEpochMilli(expiryTimeMs).atZone(ZoneId.systemDefault())
                .toLocalDate()
        val currentDate = LocalDate.now()
        return ChronoUnit.DAYS.between(currentDate, expiryDate)
    }

    @JvmStatic fun isSubscriptionActive(): Boolean {
        val subscriptionResponse = getSubscription()
        // Only a stored subscription with subsActive exactly 1 is active; a missing or unparseable
        // one is not.
        return if (subscriptionResponse == null || subscriptionResponse.subsActive != 1) {
            false
        } else {
            true
        }
    }

    @JvmStatic fun getSubscription(): AccSubscriptionResponse? {
        val subscriptionResponse: AccSubscriptionResponse?
        try {
            // An empty stored string means nothing was saved and gives null. Malformed JSON is
            // printed and also gives null, so callers cannot tell the two cases apart.
            val sri = Prefs.getString("key_subscription", "")
            subscriptionResponse = if (sri.isNotEmpty()) JsonParser.fromJson(AccSubscriptionResponse::class.java, sri) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return subscriptionResponse
    }

    @JvmStatic fun getTrial(): AccTrial? {
        val trial: AccTrial?
        try {
            val sri = Prefs.getString("key_trial", "")
            // Same rules as getSubscription: an empty string or malformed JSON gives null.
            trial = if (sri.isNotEmpty()) JsonParser.fromJson(AccTrial::class.java, sri) else null
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return trial
    }

    @JvmStatic fun isLoggedIn(): Boolean {
        // A non-empty token in Prefs is enough for true. Otherwise, the legacy preferences are
        // checked under a key decoded from Base64, and false is returned only when both stores are
        // empty.
        if (TextUtils.isEmpty(Prefs.getString("login_token", ""))) {
            val keyBytes: ByteArray = Base64.decode("bG9naW5fdG9rZW4=", Base64.NO_WRAP)
            val decodedKey = String(keyBytes, ok.a_2.a)
            if (TextUtils.isEmpty(LegacyPrefs.getInstance().preferences.getString(decodedKey, ""))) {
                return false
            }
        }
        return true
    }


    // The names R8 gave these helpers, which the callers use.
    @JvmStatic fun v(): Boolean = isSubscriptionActive()
    /**
     * Each alias passes its arguments through unchanged and returns the named function's result.
     */
    @JvmStatic fun u(): Long = getSubscriptionDaysLeft()
    @JvmStatic fun x(): AccTrial? = getTrial()
    @JvmStatic fun y(): Boolean = isLoggedIn()
    @JvmStatic fun B(): Boolean = isTrialActive()
    @JvmStatic fun w(): AccSubscriptionResponse? = getSubscription()
    @JvmStatic fun H(bundle: Bundle, event: String) = logEventWithDeviceInfo(bundle, event)
    @JvmStatic fun I(event: String) = logEvent(event)
    @JvmStatic fun S(loginResponse: AccLoginResponse) = saveLoginResponse(loginResponse)
    @JvmStatic fun j() = clearLoginData()
    @JvmStatic fun N(plans: List<*>) = savePlans(plans)
    @JvmStatic fun E(content: String): AdConfig2 = parseAdConfig(content)
    @JvmStatic fun Q(classLoader: ClassLoader?, name: String): Class<*>? = loadClassOrNull(classLoader, name)
    }

}
