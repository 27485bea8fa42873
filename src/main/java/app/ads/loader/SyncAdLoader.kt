/*
 * Loads one ad for a placement by trying its ad sources in order and stopping at the first that
 * succeeds. startLoading filters adSources down to the networks allowed for the device's country,
 * and loadSource then picks a network-specific loader by network and adType and starts it. A
 * synchronous failure, or an asynchronous one reported through the companion onLoadFailed, goes to
 * tryNextSource, which moves sourceIndex forward and loads the next entry; past the last entry it
 * reports the last error code to listener and posts a failure event. A success reported through
 * the companion onLoadSuccess caches the ad in AdCacheManager, notifies listener and posts a
 * success event. For the placement titled "start", AdCacheManager.paused is set while loading and
 * cleared on success or when the list runs out, so a second start load cannot run at the same
 * time.
 */
package app.ads.loader

import android.content.Context
import android.text.TextUtils
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.mirarex.vpn.ads.event.LoadAdsFailedEvent
import com.mirarex.vpn.ads.event.LoadAdsSuccessEvent
import com.ironsource.mediationsdk.IronSource
import com.unity3d.ads.UnityAds
import callback.LoadCallback
import region.RegionUtils
import utils.TimeUtils
import logging.AdLogger
import app.ads.cache.AdCacheManager
import app.ads.config.AdUnitIds
import app.ads.config.NavLabels
import org.greenrobot.eventbus.EventBus
import ads.AdController
import ads.AdmobInterstitialLoader
import ads.AdmobNativeLoader
import ads.AdmobOpenLoader
import ads.AppOpenLoadCallback
import ads.BannerLoader
import ads.BigoInterstitialAd
import ads.BigoNativeLoader
import ads.InterstitialAdHolder
import ads.InterstitialLoadCallback
import ads.IronSourceInterstitialLoader
import ads.IronSourceListener
import ads.MyBannerLoader
import ads.MyInterstitialLoader
import ads.MyNativeLoader
import ads.UnityInterstitialLoader
import ads.YandexAppOpenAd
import ads.YandexNativeAd
import ads.YandexRewardedAd

/**
 * sourceIndex, loadingError and loadStartTime are never reset, so startLoading begins at whatever
 * index is stored, which is 0 for a new instance. Failure codes passed to listener are: -1 no
 * sources left after filtering, -2 start placement already loading, -100 null unit or exception
 * while starting, -200 refresh interval 0, -300 VIP user, -500 ads switched off, and -1100
 * unsupported network and type.
 */
class SyncAdLoader(val context: Context, val placeBean: NavLabels) {

    /**
     * Each loader field keeps the loader built for the most recent source of its network and type,
     * so a later source of the same kind replaces it; releaseLoaders destroys nine of these
     * fields.
     */
    var admobNativeLoader: AdmobNativeLoader? = null
    var bigoInterstitialLoader: BigoInterstitialAd? = null
    var bigoNativeLoader: BigoNativeLoader? = null
    var myInterstitialLoader: MyInterstitialLoader? = null
    var myBannerLoader: MyBannerLoader? = null
    var yandexInterstitialLoader: InterstitialAdHolder? = null
    var rewardLoader: YandexRewardedAd? = null
    var openLoader: YandexAppOpenAd? = null
    var nativeLoader: YandexNativeAd? = null
    var bannerLoader: BannerLoader? = null
    var myNativeLoader: MyNativeLoader? = null
    var admobInterstitialLoader: AdmobInterstitialLoader? = null
    var admobOpenLoader: AdmobOpenLoader? = null
    var unityInterstitialLoader: UnityInterstitialLoader? = null
    var ironSourceLoader: IronSourceInterstitialLoader? = null

    @JvmField
    var listener: LoadCallback? = null
    /**
     * Holds a copy of placeBean.items, so the filtering in startLoading removes entries only from
     * this loader's list, and later loaders for the same placement see the full list.
     */
    val adSources: ArrayList<AdUnitIds>? = placeBean.items?.let { ArrayList(it) }
    // 加载异常.
    var loadingError = false
    // 开始加载时间.
    var loadStartTime: Long = 0L
    // 当前广告源位置.
    var sourceIndex = 0

    /**
     * Entry point for a load: it validates the list, takes the start guard, filters by country and
     * starts the first source.
     */
    fun startLoading() {
        // A null or empty source list fails at once with -1, before the start guard is taken, so
        // paused is left as it was.
        if (adSources.isNullOrEmpty()) {
            listener?.onLoadFailed(-1)
            return
        }
        // 防止 同时调用.
        if (TextUtils.equals(placeBean.title, "start")) {
            // paused acts as an in-progress flag for the start placement: if another start load
            // holds it, this one fails with -2 instead of waiting.
            if (AdCacheManager.getInstance().paused) {
                listener?.onLoadFailed(-2)
                return
            }
        }

        val cacheManager = AdCacheManager.getInstance()
        if (TextUtils.equals(placeBean.title, "start")) {
            // The guard is taken here and released in onLoadSuccess, in tryNextSource when the
            // list runs out, or further below when filtering empties the list.
            cacheManager.paused = true
        }

        AdLogger.log(NavLabels.getLabel(placeBean.title), "start loading ads... connected = ${AdCacheManager.getInstance().loading}")
        val filterSrc = ArrayList<String>()
        // loading selects which map applies: loadingSourceMap while it is true, sourceMap
        // otherwise. Both are looked up by country code and fall back to the "ALL" key.
        if (cacheManager.loading) {
            try {
                val ccode = RegionUtils.getCountryCode()
                if (cacheManager.config!!.loadingSourceMap.containsKey(ccode)) {
                    filterSrc.addAll(cacheManager.config!!.loadingSourceMap[ccode]!!)
                } else {
                    filterSrc.addAll(cacheManager.config!!.loadingSourceMap["ALL"]!!)
                }
            } catch (e: Exception) {
                // Any failure in the lookup, such as a null config or a missing "ALL" entry, is
                // swallowed and leaves filterSrc empty. An empty filter then removes every source
                // and the load ends with -1.
                e.printStackTrace()
            }
        } else {
            try {
                val ccode = RegionUtils.getCountryCode()
                if (cacheManager.config!!.sourceMap.containsKey(ccode)) {
                    filterSrc.addAll(cacheManager.config!!.sourceMap[ccode]!!)
                } else {
                    filterSrc.addAll(cacheManager.config!!.sourceMap["ALL"]!!)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        AdLogger.log(NavLabels.getLabel(placeBean.title), "start loading filter source = $filterSrc")
        // Removing through the iterator is the only safe way to delete while looping over the
        // list. Example: sources admob, bigo, unity with filter [admob, unity] leave admob and
        // unity, in their original order.
        val iterator = adSources.iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (!filterSrc.contains(next.network)) {
                AdLogger.log(NavLabels.getLabel(placeBean.title), "start loading rm not support = ${next.network}")
                iterator.remove()
            }
        }
        // The start guard is released before failing, otherwise the next start load would be
        // refused with -2.
        if (adSources.isEmpty()) {
            if (TextUtils.equals(placeBean.title, "start")) {
                cacheManager.paused = false
            }
            listener?.onLoadFailed(-1)
            return
        }
        // The start time is taken after filtering, so logged durations cover only the network
        // loads.
        loadStartTime = System.currentTimeMillis()
        listener?.onLoadStart()
        // Only the first source is started here; the rest are reached through tryNextSource.
        loadSource(adSources[sourceIndex])
    }

    /**
     * Dispatches one source by network and then adType. Every matched branch ends in a return, so
     * exactly one path runs, and an unmatched combination falls through to -1100. Each branch
     * builds the loader, copies sourceIndex and placeBean.sortOrder into it, assigns a callback
     * wrapping this SyncAdLoader and starts the request. The outcome comes back later through the
     * companion methods.
     */
    fun loadSource(adUnitIds: AdUnitIds) {
        // 广告类型.
        val adType = adUnitIds.adType
        // 广告源商.
        val network = adUnitIds.network

        // A zero refresh interval marks the source as switched off, so it is skipped with -200
        // before any loader is built.
        if (adUnitIds.refreshInterval == 0) {
            tryNextSource(-200)
            return
        }


        // "em" and "yandex" share the same branches and loader classes.
        if (network == "em" || network == "yandex") {
            if (adType == "int") {
                try {
                    // When isLoadAllowed says no, it has already advanced to the next source, so
                    // the branch only returns. Calling tryNextSource here as well would skip a
                    // source.
                    if (!isLoadAllowed(adUnitIds)) return
                    yandexInterstitialLoader = InterstitialAdHolder(placeBean.title, adUnitIds)
                    yandexInterstitialLoader!!.apply {
                        // this@SyncAdLoader is needed because inside apply the bare name
                        // sourceIndex refers to the loader's own property.
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = BannerAdCallback(this@SyncAdLoader, 3)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    // An exception while building or starting the loader counts as a failure of
                    // this source with code -100, and the load moves on to the next source.
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "reward") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    rewardLoader = YandexRewardedAd(placeBean.title, adUnitIds)
                    rewardLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = NativeAdCallback(this@SyncAdLoader, 3)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "open") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    openLoader = YandexAppOpenAd(placeBean.title, adUnitIds)
                    openLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = OpenAdCallback(this@SyncAdLoader, 0)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "adv_nav") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    nativeLoader = YandexNativeAd(placeBean.title, adUnitIds)
                    nativeLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = BannerAdCallback(this@SyncAdLoader, 0)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "banner") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    bannerLoader = BannerLoader(placeBean.title, adUnitIds)
                    bannerLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = NativeAdCallback(this@SyncAdLoader, 0)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }


        // The "bigo" network supports only the int and adv_nav types; any other type falls through
        // to -1100.
        if (network == "bigo") {
            if (adType == "int") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    bigoInterstitialLoader = BigoInterstitialAd(placeBean.title, adUnitIds)
                    bigoInterstitialLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = BannerAdCallback(this@SyncAdLoader, 2)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "adv_nav") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    bigoNativeLoader = BigoNativeLoader(placeBean.title, adUnitIds)
                    bigoNativeLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = NativeAdCallback(this@SyncAdLoader, 2)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }


        if (network == "admob") {
            if (adType == "int") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    admobInterstitialLoader = AdmobInterstitialLoader(placeBean.title, adUnitIds)
                    admobInterstitialLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = InterstitialCallback(this@SyncAdLoader, 1)
                        // prepare is called before the request, which is issued directly through
                        // the Google Mobile Ads SDK rather than through a loadAd method.
                        prepare()

                        val requestBuilder = AdRequest.Builder()
                        // this.adUnitIds is the loader's property, not the method parameter.
                        // InterstitialLoadCallback wraps the loader so the SDK result reaches it.
                        InterstitialAd.load(context, this.adUnitIds.getAdUnitId(), requestBuilder.build(), InterstitialLoadCallback(this, 0))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "adv_nav") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    admobNativeLoader = AdmobNativeLoader(placeBean.title, adUnitIds)
                    adUnitIds.adType = "adv_nav"
                    admobNativeLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = NativeAdCallback(this@SyncAdLoader, 1)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "open") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    admobOpenLoader = AdmobOpenLoader(placeBean.title, adUnitIds)
                    admobOpenLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = OpenAdCallback(this@SyncAdLoader, 2)
                        prepare()

                        val request = AdRequest.Builder().build()
                        // The app-open request follows the same pattern: prepare first, then an
                        // SDK load whose AppOpenLoadCallback wraps this loader.
                        AppOpenAd.load(context, this.adUnitIds.getAdUnitId(), request, AppOpenLoadCallback(this))
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }


        if (network == "unity") {
            if (adType == "int") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    unityInterstitialLoader = UnityInterstitialLoader(placeBean.title, adUnitIds)
                    unityInterstitialLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = InterstitialCallback(this@SyncAdLoader, 2)
                        prepare()

                        // UnityAds.load takes the placement id and the loader's loadListener,
                        // which receives the load result.
                        UnityAds.load(this.adUnitIds.getAdUnitId(), this.loadListener)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }

        if (network == "is") {
            if (adType == "int") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    ironSourceLoader = IronSourceInterstitialLoader(placeBean.title, adUnitIds)
                    ironSourceLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = OpenAdCallback(this@SyncAdLoader, 3)
                        prepare()

                        // The IronSource demand-only interstitial listener is registered on the
                        // SDK before each load, so the result of this load is delivered to a
                        // listener wrapping this loader.
                        IronSource.setISDemandOnlyInterstitialListener(IronSourceListener(this))
                        // The load uses whatever activity AdCacheManager currently holds.
                        val activity = AdCacheManager.getInstance().currentActivity
                        IronSource.loadISDemandOnlyInterstitial(activity, this.adUnitIds.getAdUnitId())
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }


        // The "my" network supports the int, adv_nav and banner types.
        if (network == "my") {
            if (adType == "int") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    myInterstitialLoader = MyInterstitialLoader(placeBean.title, adUnitIds)
                    myInterstitialLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = InterstitialCallback(this@SyncAdLoader, 0)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "adv_nav") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    myNativeLoader = MyNativeLoader(placeBean.title, adUnitIds)
                    myNativeLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = OpenAdCallback(this@SyncAdLoader, 1)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
            if (adType == "banner") {
                try {
                    if (!isLoadAllowed(adUnitIds)) return
                    myBannerLoader = MyBannerLoader(placeBean.title, adUnitIds)
                    myBannerLoader!!.apply {
                        sourceIndex = this@SyncAdLoader.sourceIndex
                        setSortOrder(placeBean.sortOrder)
                        callback = BannerAdCallback(this@SyncAdLoader, 1)
                        loadAd(context)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                    tryNextSource(-100)
                }
                return
            }
        }

        // This is reached only when no branch matched the network and type pair.
        val code = -1100                // 加载类型或者源商未受支持.
        tryNextSource(code)
        return
    }

    /**
     * Moves to the next entry or, past the last one, ends the whole load with the given code. When
     * sources fail synchronously it recurses through loadSource, so several failures in a row run
     * inside one call chain.
     */
    fun tryNextSource(code: Int) {
        // Example: with three sources, if index 2 fails with -100, sourceIndex becomes 3, which is
        // not below size 3, so listener gets onLoadFailed(-100).
        sourceIndex++
        if (sourceIndex < adSources!!.size) {
            // 直到源商加载结束.
            AdLogger.log(NavLabels.getLabel(placeBean.title), "Index = ${sourceIndex - 1} loader failed，code = $code load next = $sourceIndex")
            // The return keeps releaseLoaders from running while the next source is loading.
            loadSource(adSources[sourceIndex])
            return
        } else {
            // 源商列表结束加载.
            AdLogger.log(NavLabels.getLabel(placeBean.title), "End of Load duration = ${TimeUtils.elapsed(1, loadStartTime)}")
            // 加载异常.
            loadingError = true
            // 标记加载过程结束.
            val cacheManager = AdCacheManager.getInstance()
            // Releases the start guard taken in startLoading.
            if (TextUtils.equals(placeBean.title, "start")) {
                cacheManager.paused = false
            }
            // Only the last source's code reaches listener; earlier codes appear only in the log.
            listener?.onLoadFailed(code)
            // 广告加载源异常.
            EventBus.getDefault().post(LoadAdsFailedEvent(placeBean.title))
        }

        // This is reached only after the list is exhausted, because the other branch returns.
        releaseLoaders()
    }

    /**
     * Checked before each loader is built. On refusal it calls tryNextSource itself and returns
     * false, so the caller must only return. The checks run in order (ad switch, VIP, null unit,
     * zero interval), and the first that fails picks the code. With ads switched off, every source
     * is refused in turn and the final code is -500.
     */
    fun isLoadAllowed(adUnitIds: AdUnitIds?): Boolean {
        if (!AdCacheManager.isAdShowEnabled()) {
            // 广告开关控制.
            tryNextSource(-500)
            return false
        } else if (AdCacheManager.isVip()) {
            // 用户是付费用户,不需要加载.
            tryNextSource(-300)
            return false
        } else if (adUnitIds == null) {
            tryNextSource(-100)
            return false
        } else if (adUnitIds.refreshInterval == 0) {
            // 加载间隔为零,处于关闭状态.
            tryNextSource(-200)
            return false
        }
        return true
    }

    /**
     * Calls onDestroy on each of nine loader fields that is non-null. It is called from
     * tryNextSource once no source is left.
     */
    fun releaseLoaders() {

        if (admobNativeLoader != null) {
            admobNativeLoader!!.onDestroy()
        }
        if (bigoInterstitialLoader != null) {
            bigoInterstitialLoader!!.onDestroy()
        }
        if (bigoNativeLoader != null) {
            bigoNativeLoader!!.onDestroy()
        }
        if (myInterstitialLoader != null) {
            myInterstitialLoader!!.onDestroy()
        }
        if (myBannerLoader != null) {
            myBannerLoader!!.onDestroy()
        }
        if (yandexInterstitialLoader != null) {
            yandexInterstitialLoader!!.onDestroy()
        }
        if (rewardLoader != null) {
            rewardLoader!!.onDestroy()
        }
        if (openLoader != null) {
            openLoader!!.onDestroy()
        }
        if (bannerLoader != null) {
            bannerLoader!!.onDestroy()
        }

    }

    /**
     * Builds a one-line debug string. loadStartTime stays 0 until startLoading reaches a non-empty
     * list.
     */
    override fun toString(): String {
        return "sync loader{" +
                "adPlaceBean=" + placeBean +
                ", loadPosition=" + sourceIndex +
                ", adSources=" + adSources +
                ", isLoadingError=" + loadingError +
                ", loadStartTime=" + TimeUtils.format(loadStartTime, TimeUtils.pattern) +
                '}'
    }

    /**
     * Static entry points that the loader callbacks use to report results back into a
     * SyncAdLoader.
     */
    companion object {

        /* 缓存广告数据. */
        fun onLoadSuccess(loader: SyncAdLoader, ad: AdController) {
            // The start guard is released first, so another start load can begin as soon as this
            // ad is cached.
            val cacheManager = AdCacheManager.getInstance()
            if (TextUtils.equals(loader.placeBean.title, "start")) {
                cacheManager.paused = false
            }

            val isFemale = RegionUtils.getInstance().isFemale
            // loadedAt is stamped before the ad is added, so the cached entry carries its load
            // time.
            ad.loadedAt = System.currentTimeMillis()
            cacheManager.cachedAds.add(ad)
            cacheManager.logCachedAds()

            val adPlaceBean = loader.placeBean
            // The duration runs from loadStartTime, so it spans every source tried, not just the
            // one that succeeded.
            val elapsed = TimeUtils.elapsed(1, loader.loadStartTime)
            try {
                // The try guards the lookup: adSources may be null or sourceIndex out of range,
                // and a logging failure must not stop the listener call and event below.
                val bean = loader.adSources!![loader.sourceIndex]
                AdLogger.log(NavLabels.getLabel(adPlaceBean.title), "Index = ${loader.sourceIndex} " + "load success key = ${bean.getAdUnitId()} type = ${bean.adType} duration = $elapsed")
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // The second argument is always false on this path.
            loader.listener?.onLoadSuccess(ad, false)

            // The event is posted after the listener call, so listener runs first.
            EventBus.getDefault().post(LoadAdsSuccessEvent(adPlaceBean.title))
        }

        fun onLoadFailed(loader: SyncAdLoader, errCode: Int) {
            // A failure from any loader callback goes straight to tryNextSource, which tries the
            // next source and passes on the loader's error code.
            loader.tryNextSource(errCode)
        }
    }
}
