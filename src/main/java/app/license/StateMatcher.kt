package app.license

/** Picks the states or the events that a handler of the license state machine applies to. */
interface StateSelector {
    fun matches(value: Any?): Boolean
}

/** Matches every value of one class; the state machine keys its state and event handlers by it. */
class StateMatcher(private val type: Class<*>) : StateSelector {
    override fun matches(value: Any?): Boolean = type.isInstance(value)
}

/** The matcher under the name the event handlers use. */
typealias EventMatcher = StateMatcher
