package listeners

/**
 * The app's entry in eventbus.EventBus's listener list; App adds it once per process at start.
 */
class AppEventListener
