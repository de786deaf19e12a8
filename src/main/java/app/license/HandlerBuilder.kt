package app.license

/** Fills the handler bucket of one state: the events it moves on and where they lead. */
class HandlerBuilder {
    @JvmField
    val bucket = HandlerBucket()

    val definition: HandlerBucket
        get() = bucket

    /** On an event that [matcher] picks, [handler] gives the transition from the current state. */
    fun on(matcher: StateSelector, handler: (Any?, Any?) -> Any?) {
        val guard = StateSaveGuard(0, handler)
        bucket.handlersByKey[matcher] = kk.p { state, event -> guard(state, event) }
    }

    /** The transition from [from] to [to]. */
    fun transition(from: Any?, to: Any): TransitionTo = TransitionTo(to)
}

/** The state builder under the name the state handlers use. */
typealias StateBuilder = HandlerBuilder

/** Listeners called with the state and the event when the machine enters the state. */
val HandlerBucket.onEnterListeners: java.util.ArrayList<Any?>
    @Suppress("UNCHECKED_CAST")
    get() = handlers as java.util.ArrayList<Any?>

/** The graph builder under the name the state machine configuration uses. */
typealias MachineBuilder = HandlerRegistryBuilder

var HandlerRegistryBuilder.initialState: Any?
    get() = value
    set(state) {
        value = state
    }

@Suppress("UNCHECKED_CAST")
val HandlerRegistryBuilder.stateDefinitions: MutableMap<Any?, Any?>
    get() = handlers as MutableMap<Any?, Any?>

@Suppress("UNCHECKED_CAST")
val HandlerRegistryBuilder.onTransitionListeners: MutableList<Any?>
    get() = fallbacks as MutableList<Any?>

/** Registers the handlers that [init] adds for the states [matcher] picks. */
fun HandlerRegistryBuilder.state(matcher: StateSelector, init: (Any?) -> Any?) {
    register(matcher, kk.l_2 { init(it) })
}
