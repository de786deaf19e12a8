package material

import backhandler.BackCallbackHandle

/** Kind 1 sets whether the back handle (a) takes back presses, from the captured flag (b). */
class EnabledToggle(val kind: Int, val a: Any?, val b: Boolean) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> (a as BackCallbackHandle).isEnabled = b
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
        return Unit
    }
}
