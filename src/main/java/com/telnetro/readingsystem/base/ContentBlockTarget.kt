package com.telnetro.readingsystem.base

/**
 * A place inside a content block: the block, the character range in it and the spine index of its
 * reader document.
 */
interface ContentBlockTarget {
    val anchorPoint: ContentBlockTargetAnchorPoint
    val charLength: Int
    val charOffset: Int
    val contentBlock: ContentBlock?
    val readerDocumentIndexInSpine: Int
}
