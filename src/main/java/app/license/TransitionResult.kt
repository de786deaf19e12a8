package app.license

/** An event that moved the machine from [fromState] to [toState]. */
data class TransitionResult(val fromState: Any?, val event: Any?, val toState: Any?) : RenderResult()

/** An event that the current state has no handler for; the state stays. */
data class FallbackResult(val fromState: Any?, val event: Any?) : RenderResult()

/** A transition, under the name the transition listeners take it by. */
typealias NextSearchContinuation = RenderResult

/** A transition that moved the machine. */
typealias ValidTransition = TransitionResult

/** What a transition handler returns. */
typealias Transition = TransitionTo

/** The transition handlers under the name the FetchStatus state uses. */
typealias TransitionHandler = TransitionConfigurer
