package app.vpn

/**
 * Result of the domain fetch: success is set by whoever completes it, and onSuccess then runs at
 * the end of DomainFetchCoroutine.
 */
object DomainState {
    @Volatile
    @JvmStatic
    var success = false

    @JvmStatic
    var onSuccess: () -> Unit = {}
}
