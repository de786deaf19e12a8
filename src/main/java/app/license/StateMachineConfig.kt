/*
 * Configures the license state machine through a function object whose index picks its role. Index
 * 0 sets ItemLookup as the initial state and registers a definition for each state class. Most
 * classes use StateConfigurer, but FetchStatus uses a second instance of this class, and a further
 * instance with index 1 is added as a transition listener. After that, each valid transition runs
 * a suspend step for the new state while blocking the caller. Any exception from that step is
 * dispatched to store as a ReaderState.
 */
package app.license

import app.flow.OptionsSetCallback
import app.coroutines.CoroutineRunner
import app.listener.EnterListener
import app.pager.DispatchLambda
import app.reader2.ReaderSuspendLambda
import app.ui.SwitchLambda2

/**
 * Index 0 builds the license state machine, index 1 handles its transitions
 * and any other index configures the [FetchStatus] state.
 */
class StateMachineConfig(val store: ContentSource, val index: Int) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (index) {
            0 -> {
                val builder = arg as MachineBuilder
                builder.initialState = ItemLookup

                builder.state(StateMatcher(ItemLookup::class.java), StateConfigurer(1))

                builder.state(StateMatcher(ValidateLicense::class.java), StateConfigurer(2))

                // Index 2 falls to the else branch, which needs store for its ReaderState handler.
                builder.state(StateMatcher(FetchStatus::class.java), StateMachineConfig(store, 2))

                builder.state(StateMatcher(ValidateStatus::class.java), StateConfigurer(3))

                builder.state(StateMatcher(FetchLicense::class.java), StateConfigurer(4))

                builder.state(StateMatcher(EngineState::class.java), StateConfigurer(5))

                builder.state(StateMatcher(RetrievePassphrase::class.java), StateConfigurer(6))

                builder.state(StateMatcher(ValidateIntegrity::class.java), StateConfigurer(7))

                builder.state(StateMatcher(RegisterDevice::class.java), DispatchLambda(29))

                builder.state(StateMatcher(Valid::class.java), StateConfigurer(0))

                // ReaderColor is built directly: its definition gets one enter listener and no
                // event handlers.
                val readerColorMatcher = StateMatcher(ReaderColor::class.java)
                val readerColorState = StateBuilder()
                val definition = readerColorState.definition
                definition.onEnterListeners.add(OptionsSetCallback(EnterListener(27), 17))
                builder.stateDefinitions[readerColorMatcher] = definition

                // DataSourceId is registered with an empty definition, without listeners or
                // handlers.
                builder.stateDefinitions[StateMatcher(DataSourceId::class.java)] = StateBuilder().definition

                builder.onTransitionListeners.add(StateMachineConfig(store, 1))
            }
            1 -> {
                val transition = arg as NextSearchContinuation
                // Transitions that are not ValidTransition are ignored; the target state must be a
                // LicenseState.
                val valid = transition as? ValidTransition
                if (valid != null) {
                    val newState = valid.toState as LicenseState
                    try {
                        // runBlocking holds the listener's thread until the step ends; a failure
                        // becomes a ReaderState event instead of leaving the listener.
                        CoroutineRunner.runBlocking(ReaderSuspendLambda(newState, store, null, 19))
                    } catch (e: Exception) {
                        store.dispatch(ReaderState(e))
                    }
                }
            }
            else -> {
                // In FetchStatus, only RetrievedStatusData and ReaderState events get handlers
                // here.
                val state = arg as StateBuilder
                state.on(StateMatcher(RetrievedStatusData::class.java), TransitionHandler(state, 16))
                state.on(StateMatcher(ReaderState::class.java), SwitchLambda2(25, store, state))
            }
        }
    }
}
