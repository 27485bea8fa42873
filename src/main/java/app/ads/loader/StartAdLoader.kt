package app.ads.loader

import android.content.Context
import android.os.Handler
import android.os.Looper
import ads.AdController
import ads.LoadCallback
import app.ads.cache.AdCacheManager

/**
 * Loads the "start" placement through its waterfall for a caller that waits at most [load]'s
 * timeout. The caller hears exactly once: the loaded ad, the loader's failure code, or -400 when
 * the time runs out first (a late ad still lands in the cache).
 */
class StartAdLoader {

    fun load(context: Context?, timeout: Long, callback: LoadCallback) {
        val place = AdCacheManager.getInstance().findPlaceConfig("start")
        if (place == null) {
            callback.onLoadFailed(-1300)
            return
        }
        val handler = Handler(Looper.getMainLooper())
        var answered = false
        val timeoutTask = Runnable {
            if (!answered) {
                answered = true
                callback.onLoadFailed(-400)
            }
        }
        // A null context throws here; AdCacheManager.loadStartAd reports that as -100.
        val loader = SyncAdLoader(context!!, place)
        loader.listener = object : LoadCallback {
            override fun onLoadStart() {
                callback.onLoadStart()
            }

            override fun onCacheLoaded(ad: AdController, fromCache: Boolean) {
                handler.removeCallbacks(timeoutTask)
                if (!answered) {
                    answered = true
                    callback.onLoadSuccess(ad, fromCache)
                }
            }

            override fun onLoadFailed(code: Int) {
                handler.removeCallbacks(timeoutTask)
                if (!answered) {
                    answered = true
                    callback.onLoadFailed(code)
                }
            }
        }
        handler.postDelayed(timeoutTask, timeout)
        loader.startLoading()
    }
}
