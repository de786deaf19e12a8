package app.pager

import app.license.EventMatcher
import app.license.Failed
import app.license.ReaderStateCallback
import app.license.StateBuilder
import app.license.TransitionConfigurer

/**
 * A single lambda class covers many behaviours, and kind picks the branch. This copy keeps the
 * kind the app builds (29, the RegisterDevice state of the licence machine); the first commit's
 * DispatchLambda.kt, with every kind, is skipped by the build (split-out.txt).
 */
class DispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(p: Any?): Any? {
        // Every kind the app builds ends up here. Two transitions are registered, case 1 on a
        // device registration result and case 2 on a failure, in that order.
        val state = p as StateBuilder
        state.on(EventMatcher(ReaderStateCallback::class.java), TransitionConfigurer(state, 1))
        state.on(EventMatcher(Failed::class.java), TransitionConfigurer(state, 2))
        return Unit
    }
}
