package com.telnetro.readingsystem.base

/** A text node of a reader document, as a range's start or end container. */
public class ReaderTextNode(public val text: String)

/**
 * A range of text between two boundary points, each a text node and an offset in its text, as the
 * DOM's Range; it starts over the whole of [node]. Offsets are kept inside the node's text.
 */
public class ReaderRange(node: ReaderTextNode) {
    public var startContainer: ReaderTextNode = node
        private set
    public var startOffset: Int = 0
        private set
    public var endContainer: ReaderTextNode = node
        private set
    public var endOffset: Int = node.text.length
        private set

    public fun setStart(node: ReaderTextNode, offset: Int) {
        startContainer = node
        startOffset = offset.coerceIn(0, node.text.length)
    }

    public fun setEnd(node: ReaderTextNode, offset: Int) {
        endContainer = node
        endOffset = offset.coerceIn(0, node.text.length)
    }

    public fun cloneRange(): ReaderRange = ReaderRange(startContainer).also {
        it.setStart(startContainer, startOffset)
        it.setEnd(endContainer, endOffset)
    }

    /** The text inside the range; a range whose end stands before its start is empty. */
    override fun toString(): String = if (startContainer === endContainer) {
        startContainer.text.substring(startOffset, maxOf(startOffset, endOffset))
    } else {
        startContainer.text.substring(startOffset) + endContainer.text.substring(0, endOffset)
    }
}
