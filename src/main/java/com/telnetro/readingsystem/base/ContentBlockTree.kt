package com.telnetro.readingsystem.base

/**
 * The content blocks of one reader document, such as paragraphs and headings, in document order.
 */
interface ContentBlockTree {
    val contentBlocks: List<ContentBlock>

    fun getContentBlockById(id: Int): ContentBlock?
}
