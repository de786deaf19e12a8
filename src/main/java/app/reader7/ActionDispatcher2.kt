package app.reader7

import anchor.AnchorHandler
import anchor.AnchorHandlerLocal
import contextmenu.AnchorRequest
import contextmenu.AnchorTask
import app.coroutine.ContextMenuHost
import app.coroutine.MenuAnchor
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import node.NodeLocals

// Bound method reference; kind selects which method of the receiver is called. The kinds that no
// class of the app creates moved aside, every line kept, to a class of their own in this folder.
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
            27 -> {
                val offset = (p1 as MenuAnchor).offset
                val host = this.receiver as ContextMenuHost
                // When no anchor handler is provided for this node, no task is launched.
                val handler = NodeLocals.currentValueOf(host, AnchorHandlerLocal.key) as AnchorHandler?
                if (handler != null) {
                    val request = AnchorRequest(host, offset)
                    host.nodeScope().launch(block = AnchorTask(host, handler, request, null, 0))
                }
                return Unit
            }
            else -> throw IllegalArgumentException("No method reference of kind $kind")
        }
    }
}
