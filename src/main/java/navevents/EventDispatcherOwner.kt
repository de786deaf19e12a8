package navevents

/** An owner of a navigation-event dispatcher, the newer source of back events. */
interface EventDispatcherOwner {
    fun dispatcher(): Any?
}
