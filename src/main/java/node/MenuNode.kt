package node

import androidx.compose.ui.node.TraversableNode

/** A node that traversals find by the key [traverseKey] returns (Compose's TraversableNode). */
interface MenuNode : TraversableNode {
    fun traverseKey(): Any

    override val traverseKey: Any get() = traverseKey()
}
