package tree

/** A node of a tree, at [depth] below its root. */
interface DepthNode {
    val depth: Int
}
