/*
 * Implements a one-argument property reference whose get reads value from a ReaderState receiver.
 */
package reflection

import kotlin.jvm.internal.PropertyReference1Impl

/** Property reference to [ReaderState.value]. */
class ValueReference(owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference1Impl(owner, name, signature, flags) {

    /**
     * A receiver that is not a ReaderState, including null, makes this cast throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as ReaderState).value

    companion object {
        @JvmField
        val INSTANCE = ValueReference(ReaderState::class.java, "value", "getValue()Ljava/lang/String;", 0)
    }
}
