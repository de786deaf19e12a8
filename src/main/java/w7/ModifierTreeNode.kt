package w7

/** A node of the modifiers tree: holds, in order, the nodes added to it (null where a key maps to none). */
class g_2 {
    val children: MutableList<g_2?> = ArrayList()

    /** Adds [node] as the next child. */
    fun a(node: g_2?) {
        children.add(node)
    }
}
