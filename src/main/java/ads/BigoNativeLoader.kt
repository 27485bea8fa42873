package ads

/** The Bigo native ad under the name SyncAdLoader uses. */
typealias BigoNativeLoader = BigoNativeAd
