package eventbus

/** Process-wide list of app event listeners (App adds its AppEventListener at start). */
class EventBus private constructor() {

    val listeners: MutableList<Any> = ArrayList()

    companion object {
        @JvmStatic
        val instance: EventBus = EventBus()
    }
}
