package selection

import backhandler.BackCallbackHandle

/**
 * No-argument callbacks capturing two values. Kinds 14 and 18 call the captured one-argument
 * callback (a) with the captured value (b); kind 23 gives the back handle (a) its current action (b).
 */
class CapturedCallback(val kind: Int, val a: Any?, val b: Any?) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            14, 18 -> (a as (Any?) -> Unit).invoke(b)
            23 -> (a as BackCallbackHandle).onBack = b as () -> Unit
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
