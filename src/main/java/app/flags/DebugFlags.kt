package app.flags

/**
 * Whether the app runs with its debug switches on. Off unless something turns it on; the trial
 * and plan screens read it before their analytics events.
 */
object DebugFlags {
    @JvmField
    var enabled: Boolean = false
}
