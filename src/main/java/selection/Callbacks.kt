package selection

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription

/**
 * A one-argument callback that does nothing: kind 16 is the default secondary click of a button
 * column, kind 29 the semantics block that leaves a cleared node empty.
 */
class NoArgCallback(val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {}
}

/** Makes the state a saveable is first created with: kind 14 a list scrolled to the top. */
class StateFactory(val kind: Int) : () -> Any? {
    override fun invoke(): Any? = LazyListState(0, 0)
}

/**
 * The semantics block of a toggle button: [label] as its content description and [stateOn] or
 * [stateOff] as its state description, by [isOn].
 */
class ToggleDescription(
    val label: String,
    val isOn: Boolean,
    val stateOn: String,
    val stateOff: String,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        val semantics = receiver as androidx.compose.ui.semantics.SemanticsPropertyReceiver
        semantics.contentDescription = label
        semantics.stateDescription = if (isOn) stateOn else stateOff
    }
}

/** A restart lambda's captured argument, or a composable lambda, as the type it is used as: a plain JVM cast, as the Java had (Kotlin's `as` to a function type checks the arity, and a ComposableLambda, every FunctionN at once, reads as arity 2). */
@Suppress("UNCHECKED_CAST")
fun <T> restartArg(value: Any?): T = value as T
