package cache

import util.ToastUtils

/** Last part of the node cache key: the app's version code, so an update starts a new key. */
object CacheKeySuffix {

    @JvmStatic
    fun get(): String = ToastUtils.getVersionCode().toString()
}
