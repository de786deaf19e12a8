package b0

import android.view.View
import android.view.ViewGroup
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * The sequence body that yields [view] and then every view below it, depth first (kind 2), in the
 * compiled form a sequence builder runs: invoked with its SequenceScope and continuation.
 */
@Suppress("ClassName", "UNUSED_PARAMETER")
class i_2(private val view: View, completion: Continuation<*>?, private val kind: Int) :
    (SequenceScope<View>, Continuation<Unit>) -> Any? {

    private val body: suspend SequenceScope<View>.() -> Unit = when (kind) {
        2 -> { { yieldTree(view) } }
        else -> throw IllegalArgumentException("i_2 kind $kind is not in this build")
    }

    override fun invoke(scope: SequenceScope<View>, continuation: Continuation<Unit>): Any? =
        body.startCoroutineUninterceptedOrReturn(scope, continuation)
}

private suspend fun SequenceScope<View>.yieldTree(view: View) {
    yield(view)
    if (view is ViewGroup) {
        for (index in 0 until view.childCount) yieldTree(view.getChildAt(index))
    }
}
