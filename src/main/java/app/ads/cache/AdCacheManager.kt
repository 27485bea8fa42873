/*
 * Keeps one process-wide list of loaded ad controllers and decides, for each placement, whether an
 * ad may be shown and which cached ad to use. Placement settings come from a JSON config. That
 * JSON is read from preferences, or from the bundled encrypted config when nothing is stored, and
 * the parsed result stays in adConfig until syncAppKeys parses it again. Startup ads go through
 * loadStartAd, which prunes invalid entries and then serves from the cache or hands off to
 * StartAdLoader. They are shown through showStartAd, which checks a chain of gates before showing.
 * Callers share this state through getInstance.
 */
package app.ads.cache

import android.app.Activity
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.ads.config.AdConfig2
import app.ads.config.NavLabels
import app.ads.loader.StartAdLoader
import ads.AdController
import callback.LoadCallback
import callback.ShowCallback
import com.bumptech.glide.e
import com.mirarex.vpn.ads.R
import com.mirarex.vpn.tls.TlsPlusManager
import com.tencent.mmkv.MMKV
import lifecycle.AppConfig
import logging.AdLogger
import org.json.JSONObject
import prefs.Prefs
import util.AppContext
import utils.TimeUtils
import util.ToastUtils

class AdCacheManager {

    /**
     * Stays null until config or syncAppKeys parses successfully; a failed parse leaves it null,
     * so the next config read tries again.
     */
    var adConfig: AdConfig2? = null

    var isLoading: Boolean = false

    var isPaused: Boolean = false

    @set:JvmName("setIsForeground")
    var isForeground: Boolean = false

    /**
     * Set by setForeground to the current epoch milliseconds on entering the foreground and to -1
     * on leaving it.
     */
    var foregroundTime: Long = 0L

    var lastCheckTime: Long = 0

    var currentActivity: Activity? = null

    var startCount = 0

    @JvmField
    var blockBgColor = ContextCompat.getColor(AppContext.getContext(), R.color.ad_color_block_bg)

    /**
     * Entries are pruned by loadStartAd (invalid ones) and removeDuplicateAds, and
     * getStartCachedAd may rebind an entry to the start placement.
     */
    val cachedAds = ArrayList<AdController>()

    /**
     * Preference key of the launch counter that canShowAd and showStartAd compare against a
     * placement's startDelay.
     */
    val STARTUP_AD_REQUEST_COUNT: String = "ad_app_start_count"

    /**
     * Returns the last valid ad whose place id equals scenario and whose placeId equals placeId.
     * The loop does not stop at the first match, so with two valid matches the later list entry
     * wins; empty or null input returns null.
     */
    fun findCachedAd(scenario: String?, placeId: String?): AdController? {
        if (TextUtils.isEmpty(scenario) || TextUtils.isEmpty(placeId)) {
            return null
        }
        var ad: AdController? = null
        for (item in cachedAds) {
            if (TextUtils.equals(item.place.getPlaceId(), scenario) &&
                TextUtils.equals(item.placeId, placeId) &&
                item.isValid) {
                ad = item
            }
        }
        return ad
    }

    /**
     * Linear search of config.places by title that returns the first match, or null when id is
     * empty or no config could be loaded.
     */
    fun findPlaceConfig(id: String?): NavLabels? {
        if (TextUtils.isEmpty(id)) return null
        val config = config
        if (config == null || config.places == null) return null
        for (place in config.places) {
            if (place.title == id) {
                return place
            }
        }
        return null
    }

    /**
     * Parses adsConfigJson on first access; exceptions are printed and swallowed, so callers get
     * null and the parse is retried on the next read.
     */
    val config: AdConfig2?
        get() {
            try {
                if (adConfig == null) {
                    adConfig = e.E(adsConfigJson)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return adConfig
        }

    /**
     * Resolves the scenario to its place config and returns the last valid cached ad whose placeId
     * equals that place's title; an unknown scenario or any exception gives null.
     */
    fun getCachedAd(scenario: String?): AdController? {
        return try {
            val id = findPlaceConfig(scenario) ?: return null
            var ad: AdController? = null
            for (item in cachedAds) {
                if (item != null && TextUtils.equals(item.placeId, id.title) && item.isValid) {
                    ad = item
                }
            }
            ad
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Prefers a valid ad cached for the start place. Otherwise it takes the valid ad with the
     * lowest place.priority and rebinds it to start; for example, with no start ad and valid ads
     * of priority 3 and 1, the priority-1 ad is chosen.
     */
    fun getStartCachedAd(): AdController? {
        var ad: AdController? = null
        try {
            val place = findPlaceConfig("start") ?: return null
            // 查找启动广告
            for (item in cachedAds) {
                if (item != null && TextUtils.equals(item.placeId, place.title) && item.isValid) {
                    ad = item
                }
            }
            if (ad != null) {
                return ad
            } else {
                // Sorting a copy leaves cachedAds in its insertion order.
                val list: MutableList<AdController> = ArrayList(cachedAds)
                list.sortBy { ad: AdController -> (ad.place.priority) }
                // 其他广告代替
                for (item in list) {
                    if (item != null && item.isValid) {
                        ad = item
                        break
                    }
                }
                if (ad != null) {
                    try {
                        AdLogger.log("[AD_MGR]", "adPlaceId = start get other place ads to show raw adPlaceId = " + ad.placeId)
                        // The old placeId is kept in rawPlaceId so removeDuplicateAds can still
                        // match this ad against entries of its former place.
                        ad.rawPlaceId = ad.placeId
                        ad.placeId = "start"
                        ad.bindPlace(place.sortOrder)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ad
    }

    /**
     * onLoaded gets true as its second argument when the ad comes from the cache; -500 means the
     * start placement is gated off or missing, and -100 means an exception occurred.
     */
    fun loadStartAd(timeout: Long, callback: LoadCallback) {
        // 检查缓存过期
        var iterator = cachedAds.iterator()
        while (iterator.hasNext()) {
            // Each entry is guarded on its own, so one failing validity check does not stop the
            // pruning of the rest.
            try {
                val ad = iterator.next()
                if (ad == null || !ad.isValid) {
                    AdLogger.log("[AD_MGR][RM]", "RM invalid cache ads = $ad")
                    iterator.remove()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        try {
            val navLabels = findPlaceConfig("start")
            if (canShowAd("start") && navLabels != null) {
                val ad = getInstance().getCachedAd("start")
                AdLogger.log("[CACHE]", NavLabels.labelFor(navLabels.title) + " load from cache = " + ad)
                if (ad != null) {
                    callback.onLoaded(ad, true)
                    return
                }

                // A destroyed activity cannot host the load, so the application context is passed
                // instead.
                val activity = if (currentActivity != null && !currentActivity!!.isDestroyed) {
                    currentActivity
                } else {
                    AppContext.getContext()
                }
                StartAdLoader().load(activity, timeout, callback)
            } else {
                callback.onLoadFailed(-500)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onLoadFailed(-100)
        }
    }

    fun setForeground(mIsForeground: Boolean) {
        isForeground = mIsForeground
        if (isForeground) {
            foregroundTime = System.currentTimeMillis()
        } else {
            foregroundTime = -1L
        }
    }

    fun logCachedAds() {
        val builder = StringBuilder()
        builder.append("Cache list sze = ").append(cachedAds.size).append("\t")
        for (item in cachedAds) {
            builder.append(item.toString()).append("\t")
        }
        AdLogger.log("[CACHE]", builder.toString())
    }

    /**
     * Re-parses the stored or bundled ads config into adConfig and copies its three SDK keys into
     * Prefs; empty JSON does nothing, and failures are printed and ignored.
     */
    fun syncAppKeys() {
        try {
            val json = adsConfigJson
            if (!TextUtils.isEmpty(json)) {
                adConfig = e.E(json)
                Prefs.putString("is_app_key", adConfig!!.appKey)
                Prefs.putString("unity_game_id", adConfig!!.unityGameId)
                Prefs.putString("bigo_app_key", adConfig!!.bigoAppKey)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Other names the callers use for the flags and keys above.
    var showLoadingEnabled: Boolean
        get() = isLoading
        set(value) {
            isLoading = value
        }

    var loading: Boolean
        @JvmName("loadingAlias") get() = isLoading
        @JvmName("setLoadingAlias") set(value) {
            isLoading = value
        }

    var paused: Boolean
        @JvmName("pausedAlias") get() = isPaused
        @JvmName("setPausedAlias") set(value) {
            isPaused = value
        }

    var startAdIntervalCount: Int
        get() = startCount
        set(value) {
            startCount = value
        }

    val startCountKey: String
        get() = STARTUP_AD_REQUEST_COUNT

    fun isAdCacheEnough(scenario: String?): Boolean = canShowAd(scenario)

    fun hasCachedAd(adPlaceId: String?): Boolean = hasValidCache(adPlaceId)

    fun loadAds(timeout: Long, callback: LoadCallback) = loadStartAd(timeout, callback)

    /**
     * First-run seed: takes the ad config out of the app's bundled config.
     */
    fun tryInit(session: SessionConfig) {
        loadConfig(session.content, session.isDefault)
    }

    /**
     * Reads "ads_config" out of a config response, stores it under key_ads_config_2460 and
     * re-parses it. The bundled default never replaces a config already stored from the API.
     */
    fun loadConfig(content: String?, isDefault: Boolean) {
        try {
            if (TextUtils.isEmpty(content)) return
            // A non-default content always overwrites the stored config.
            if (isDefault && !TextUtils.isEmpty(Prefs.getString("key_ads_config_2460"))) return
            // content must be a JSON object; otherwise the catch below is reached and nothing is
            // stored.
            val adsConfig = JSONObject(content!!).optString("ads_config")
            if (TextUtils.isEmpty(adsConfig)) return
            Prefs.putString("key_ads_config_2460", adsConfig)
            // syncAppKeys reads back the value just stored, because adsConfigJson prefers the
            // stored key over the bundled one.
            syncAppKeys()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes each entry that has both the same placeId and slot as ad, or whose placeId equals a
     * non-empty ad.rawPlaceId with the same slot (&& binds before ||). If ad itself is in the
     * list, it matches itself and is removed too.
     */
    fun removeDuplicateAds(ad: AdController) {
        var iterator = cachedAds.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (TextUtils.equals(item.placeId, ad.placeId) && item.slot == ad.slot ||
                (!TextUtils.isEmpty(ad.rawPlaceId) && TextUtils.equals(ad.rawPlaceId, item.placeId) && ad.slot == item.slot)
            ) {
                // 丢弃重复的广告
                AdLogger.log("[AD_MGR][RM]", "RM cache ads = $item")
                iterator.remove()
                logCachedAds()
                // After a removal, consumed entries are dropped as well.
                val iterator1 = cachedAds.iterator()
                while (iterator1.hasNext()) {
                    val itemAd = iterator1.next()
                    if (itemAd.isConsumed) {
                        iterator1.remove()
                    }
                }
                // The list was changed outside the current iterator, so iteration restarts on a
                // fresh one; continuing the old one would throw ConcurrentModificationException.
                iterator = cachedAds.iterator()
            }
        }
    }

    /**
     * Reports the first failing gate: -500 ads off, -800 no activity, -2000 no started activity,
     * -1200 launch count below startDelay, -1300 no start place or shown too recently, -200
     * retryCount zero or an error, -600 no usable cached ad, -900 show returned false.
     */
    fun showStartAd(activity: Activity?, callback: ShowCallback) {
        AdLogger.log(NavLabels.labelFor("start"), "scenario show start，fore = " + (AppConfig.startedActivities > 0))
        if (!isAdShowEnabled()) {
            callback.onFailed(-500)
            return
        }

        if (activity == null) {
            callback.onFailed(-800)
            return
        }
        if (AppConfig.startedActivities <= 0) {
            callback.onFailed(-2000)
            return
        }
        val startPlace = findPlaceConfig("start")
        // 应用启动后的前N次启动请求不展示广告
        if (startPlace != null && Prefs.getInt(STARTUP_AD_REQUEST_COUNT, 0) < startPlace.startDelay) {
            callback.onFailed(-1200)
            return
        }
        val navLabel = findPlaceConfig("start")
        if (navLabel == null) {
            callback.onFailed(-1300)
            return
        }

        // 检查广告间隔
        val lastTime = Prefs.getLong("ad_last_show_ms_start")
        if (lastTime > 0) {
            // The elapsed value is compared with maxRetries using <=, so with maxRetries 5 an
            // elapsed 5 still fails and 6 passes. A maxRetries of 0 or less is overwritten with 5
            // on the cached NavLabels object, so the change persists until the config is parsed
            // again.
            val intervalMinutes = TimeUtils.convertMs(1000, lastTime)
            // an unset interval falls back to 5
            if (navLabel.maxRetries <= 0) navLabel.maxRetries = 5
            AdLogger.log(NavLabels.labelFor("start"), "last show interval = " + intervalMinutes + " interval = " + navLabel.maxRetries)
            if (navLabel.maxRetries <= 0) navLabel.maxRetries = 5
            val expectInterval = navLabel.maxRetries
            if (intervalMinutes <= expectInterval) {
                callback.onFailed(-1300)
                return
            }
        }
        try {
            val place = getInstance().findPlaceConfig("start")
            // A retryCount of zero disables the start placement even when an ad is cached.
            if (place == null || place.retryCount == 0) {
                callback.onFailed(-200)
                return
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFailed(-200)
            return
        }
        val ad = getInstance().getStartCachedAd()
        if (ad != null) {
            // 绑定回调
            ad.showCallback = callback
            // 尝试显示广告
            val show = ad.show(activity)
            if (show) {
                AdLogger.log(NavLabels.labelFor("start"), "scenario shown")
            } else {
                AdLogger.log(NavLabels.labelFor("start"), "scenario show exp")
                callback.onFailed(-900)
            }
        } else {
            getInstance().logCachedAds()
            AdLogger.log(NavLabels.labelFor("start"), "scenario show failed, cache invalid")
            callback.onFailed(-600)
        }
    }

    /**
     * False for VIP users, when ads are switched off, when the launch count is below the place's
     * startDelay, or when the place is missing or has retryCount 0. For example, startDelay 3 with
     * a stored count of 2 returns false, while a count of 3 passes that gate.
     */
    fun canShowAd(scenario: String?): Boolean {
        if (isVip() || !isAdShowEnabled()) {
            return false
        }
        val startPlace = findPlaceConfig(scenario)
        if (startPlace != null && Prefs.getInt(STARTUP_AD_REQUEST_COUNT, 0) < startPlace.startDelay) {
            return false
        }
        try {
            val navLabel = findPlaceConfig(scenario)
            return navLabel != null && navLabel.retryCount != 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    companion object {
        /**
         * Created by getInstance with double-checked locking on the class object.
         */
        @JvmField
        var instance: AdCacheManager? = null

        @JvmStatic
        val adActivityClasses: ArrayList<String>
            get() {
                val cls = ArrayList<String>()
                cls.add("com.my.target.common.MyTargetActivity")
                cls.add("com.yandex.mobile.ads.common.AdActivity")
                cls.add("com.unity3d.services.ads.adunit.AdUnitActivity")
                cls.add("com.applovin.adview.AppLovinFullscreenActivity")
                cls.add("sg.bigo.ads.api.AdActivity")
                cls.add("sg.bigo.ads.core.mraid.MraidVideoActivity")
                cls.add("com.ironsource.sdk.controller.InterstitialActivity")
                return cls
            }

        @JvmStatic
        fun getInstance(): AdCacheManager {
            if (instance == null) {
                synchronized(AdCacheManager::class.java) {
                    if (instance == null) {
                        instance = AdCacheManager()
                    }
                }
            }
            return instance!!
        }

        @JvmStatic
        val adsConfigJson: String
            get() {
                var json = Prefs.getString("key_ads_config_2460")
                if (TextUtils.isEmpty(json)) {
                    json = ToastUtils.readKey("sss", AppContext.getContext())
                    val decrypted = TlsPlusManager.decrypt(AppContext.getContext(), json)
                    try {
                        val `object` = JSONObject(decrypted)
                        json = `object`.optString("ads_config")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                return json
            }

        @JvmStatic
        fun hasValidCache(adPlaceId: String?): Boolean {
            try {
                var hasValidCache = false
                if (isAdShowEnabled()) {
                    val navLabel1 = getInstance().findPlaceConfig(adPlaceId)
                    if (navLabel1 != null && navLabel1.retryCount != 0 && getInstance().getCachedAd(adPlaceId) != null) {
                        AdLogger.log("[AD_MGR]", "adPlaceId = $adPlaceId has valid cache ads.")
                        hasValidCache = true
                    }
                }
                return hasValidCache
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return false
        }


        @JvmStatic
        fun finishBlockedActivities() {
            try {
                val visibleActivities: List<Activity> = AppContext.activities
                for (activity in visibleActivities) {
                    var className = ""
                    try {
                        className = activity.javaClass.name
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // makes sure the manager singleton exists
                    getInstance()
                    val contains = adActivityClasses.contains(className)
                    if (contains) {
                        // finish blocked activities
                        activity.finish()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun isVip(): Boolean {
            return MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext())).a("is_vip", false)
        }

        @JvmStatic
        fun isAdShowEnabled(): Boolean {
            return MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext())).a("key_show_ads", true)
        }

        @JvmStatic
        fun setAdShowEnabled(isShowAds: Boolean) {
            MMKV.j(TlsPlusManager.getDataKey(AppContext.getContext())).h("key_show_ads", isShowAds)
        }

    }
}
