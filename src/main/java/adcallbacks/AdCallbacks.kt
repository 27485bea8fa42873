package adcallbacks

/** The ad listeners under the package name CallbackDispatcher imports. */
typealias LoadCallback = ads.LoadCallback

typealias ShowCallback = ads.ShowCallback
