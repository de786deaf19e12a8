package common

/**
 * Hands each value it gets on to [target], such as a timeline that was built to the caller's
 * success callback. [kind] is the slot the callers give it; 29 is the only one they use.
 */
class ForwardingCallback(private val target: Function1<*, Unit>, @JvmField val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        (target as (Any?) -> Unit)(value)
    }
}
