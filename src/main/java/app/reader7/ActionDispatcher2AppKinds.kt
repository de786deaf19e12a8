package app.reader7

import kotlin.jvm.internal.FunctionReferenceImpl

// Bound method reference; kind selects which method of the receiver is called. No class of the app
// creates a kind of it (kind 27, the context menu host's, copies Compose 1.8 internals), so none is
// built here; the whole class stands in ActionDispatcher2.kt.
class ActionDispatcher2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * Each kind casts p1 and the receiver to a fixed pair of types, so a mismatched kind and
     * receiver throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any?
    {
        when (this.kind) {
            else -> throw IllegalArgumentException("No method reference of kind $kind")
        }
    }
}
