package callback

/** The ad listeners under the package name AdCacheManager and SyncAdLoader import. */
typealias LoadCallback = ads.LoadCallback

typealias ShowCallback = ads.ShowCallback
