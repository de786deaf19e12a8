package app.sheet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * A click that runs the suspending [action] in [scope]. [kind] is the lambda's number in the first
 * commit; the chapter menu makes kind 3.
 */
class ScopedAction(
    val scope: CoroutineScope,
    val action: Function1<*, *>,
    val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        scope.launch { (action as suspend () -> Unit).invoke() }
    }
}
