package traversal

import org.jsoup.nodes.Node

/**
 * Walks the nodes under [root] in document order, one accepted node at a time. A node that the filter rejects
 * is skipped together with everything under it. Before the first [advance] there is no [current] node, and the
 * first advance considers [root] itself.
 */
class NodeWalker(var root: Node, private val filter: (Node) -> Boolean) {
    var current: Node? = null
        private set

    /** Moves [current] to the next node that [accept] accepts, or to null at the end of the walk. */
    fun advance(accept: (Node) -> Boolean = filter) {
        val from = current
        var node: Node? = if (from == null) root else firstChildOrNext(from)
        while (node != null) {
            if (accept(node)) {
                current = node
                return
            }
            node = nextSkippingChildren(node)
        }
        current = null
    }

    private fun firstChildOrNext(node: Node): Node? =
        if (node.childNodeSize() > 0) node.childNode(0) else nextSkippingChildren(node)

    private fun nextSkippingChildren(node: Node): Node? {
        var n: Node? = node
        while (n != null && n !== root) {
            n.nextSibling()?.let { return it }
            n = n.parentNode()
        }
        return null
    }
}
