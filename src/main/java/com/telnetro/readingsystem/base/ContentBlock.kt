/*
 * Describes one node of a content tree: its text, attributes, marks and resource hrefs, its
 * children, a settable parent and owning tree, and a suspending locator lookup for a character
 * range.
 */
package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import app.locator.SimpleLocatorData
import app.document.AttributeData

interface ContentBlock {
    val attributes: List<AttributeData>
    val blockClass: ContentBlockClass
    val blockType: ContentBlockDataBlockType
    val children: List<ContentBlock>
    val id: Int
    val marks: List<ContentBlockMarkData>
    var ownerContentBlockTree: ContentBlockTree
    var parent: ContentBlock?
    val resourceHrefs: List<String>?
    val textContent: String
    suspend fun fetchLocator(charOffset: Int = 0, charLength: Int? = null): TelnetroResult<SimpleLocatorData>
}
