/*
 * Walks a list of root ContentBlocks and all their descendants depth-first, each parent before its
 * children, handing out one node per next() call while hasNext() is true; both are marked operator
 * so the walker can act as an iterator. Two stacks hold, for each depth, the sibling list being
 * walked and the position in it, and currentNode is the node the next call to next() will return,
 * with null meaning the walk is over. advanceToNode moves forward only, skipping nodes until the
 * given one is current.
 */
package com.telnetro.readingsystem.base

import android.util.Log
import com.telnetro.readingsystem.exception.TelnetroException

public class ContentBlockTreeWalker(private val rootNodes: List<ContentBlock>) {

    private var currentNode: ContentBlock? = null

    /**
     * Kept the same length as childListStack: entry i is the position within the sibling list at
     * entry i, and the top pair locates currentNode.
     */
    private val indexStack: MutableList<Int> = ArrayList()
    private val childListStack: MutableList<List<ContentBlock>> = ArrayList()

    init {
        if (rootNodes.isNotEmpty()) {
            indexStack.add(0)
            childListStack.add(rootNodes)
            currentNode = rootNodes[0]
        } else {
            currentNode = null
        }
    }

    /**
     * Steps from contentBlock to the next node. If it has children, the walk goes down to the
     * first child; otherwise it climbs until some level has a further sibling. Example: roots [A,
     * B], where A has the single child A1. From A it pushes [A1] and moves to A1. From A1 the top
     * level is at index 0 of 1, so it is popped, and level 0 moves from index 0 to 1, giving B.
     * From B, 1 + 1 is not below 2, so that level is popped, the stacks are empty and currentNode
     * stays null.
     */
    private fun advance(contentBlock: ContentBlock) {
        if (contentBlock.children.isNotEmpty()) {
            indexStack.add(0)
            childListStack.add(contentBlock.children)
            currentNode = contentBlock.children[0]
        } else {
            // Cleared first so that running out of levels leaves the walker at its end.
            currentNode = null

            var foundNextNode = false
            while (indexStack.size > 0 && !foundNextNode) {
                val lastIndex = indexStack.size - 1

                val currentIndex = indexStack[lastIndex]
                val currentChildList = childListStack[lastIndex]

                if (currentIndex + 1 < currentChildList.size) {
                    indexStack[lastIndex] = currentIndex + 1
                    currentNode = currentChildList[currentIndex + 1]
                    foundNextNode = true
                } else {
                    indexStack.removeLast()
                    childListStack.removeLast()
                }
            }
        }
    }

    /**
     * Matches by identity (===), not equals. If node is already current, nothing moves. If node
     * was already passed or is not in this walk, the walker runs to its end.
     */
    public fun advanceToNode(node: ContentBlock) {
        while (true) {
            val contentBlock = currentNode
            if (contentBlock == null) {
                break
            } else if (contentBlock === node) {
                break
            } else {
                advance(contentBlock)
            }
        }

        // Only a walk that ended without finding node is checked. Messages are logged only when
        // webViewLogLevel is ERROR or below, and the walker stays at its end either way.
        if (currentNode == null) {
            // Check that all rootNodes belong to the same contentBlockTree and that the node
            // passed to advanceToNode belongs to the same contentBlockTree. If we get to the end of
            // this list and didn't find node, then the node may not be from the same contentBlockTree
            // so issue an error.
            if (rootNodes.isNotEmpty()) {
                val contentBlockTree = rootNodes[0].ownerContentBlockTree
                for (rootNode in rootNodes) {
                    if (rootNode.ownerContentBlockTree !== contentBlockTree) {
                        if (TelnetroReaderFramework.webViewLogLevel <= WebViewLogLevel.ERROR) {
                            Log.e("TelnetroReaderFramework", "Not all rootNodes used to created this ContentBlockTreeWalker belong to the same ContentBlockTree")
                        }
                        // Stops at the first root from a different tree, so the passed node is
                        // then not checked.
                        return
                    }
                }

                if (node.ownerContentBlockTree !== contentBlockTree) {
                    if (TelnetroReaderFramework.webViewLogLevel <= WebViewLogLevel.ERROR) {
                        Log.e("TelnetroReaderFramework", "ContentBlockWalker.advanceToNode(node: ContentBlock) Called with a node from an unrelated ContentBlockTree")
                    }
                }
            }
        }
    }

    public operator fun hasNext(): Boolean {
        return currentNode != null
    }

    /**
     * Returns the current node and then moves past it, so the first call returns rootNodes[0].
     * Calling it at the end throws a TelnetroException.
     */
    public operator fun next(): ContentBlock {
        val node = currentNode
        if (node == null) {
            throw TelnetroException("ContentBlockTreeWalker was already at end")
        } else {
            advance(node)
            return node
        }
    }
}
