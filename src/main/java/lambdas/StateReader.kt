package lambdas

import androidx.compose.runtime.State

/**
 * Reads [state] each time it is invoked, so a reader follows the state's current value; [kind]
 * selects what it reads: 24 the size of the list the state holds, 26 the value itself.
 */
class StateReader(private val state: State<*>, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        24 -> (state.value as List<*>).size
        26 -> state.value
        else -> throw IllegalArgumentException("No state reader of kind $kind")
    }
}
