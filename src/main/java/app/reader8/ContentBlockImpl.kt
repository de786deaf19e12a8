/*
 * Wraps ContentBlockData into a tree of ContentBlock nodes. Constructing one node recursively
 * builds its whole subtree, with each child pointing back to its parent and sharing the owner
 * tree, channel and document numbers. fetchLocator sends a block id and character range through
 * the publication channel and turns the reply, or any throwable, into a TelnetroResult.
 */
package app.reader8

import app.bridge2.ReaderPublicationChannel
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockAttribute
import com.telnetro.readingsystem.base.ContentBlockClass
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockDataBlockType
import com.telnetro.readingsystem.base.ContentBlockMark
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.exception.toTelnetroException

class ContentBlockImpl(
    override val attributes: List<ContentBlockAttribute>,
    override val blockClass: ContentBlockClass,
    override val blockType: ContentBlockDataBlockType,
    childrenData: List<ContentBlockData>,
    override val id: Int,
    override val marks: List<ContentBlockMark>,
    override var ownerContentBlockTree: ContentBlockTree,
    parent: ContentBlockImpl?,
    override val resourceHrefs: List<String>?,
    override val textContent: String,
    private val publicationChannel: ReaderPublicationChannel,
    private val documentIndex: Int,
    private val documentVersion: Int
): ContentBlock {
    /**
     * Null for a root, and children receive their enclosing node here. Because it is a var, it can
     * be reassigned after construction.
     */
    override var parent: ContentBlock? = parent

    /**
     * Children are built eagerly, depth first, in childrenData order, and an empty childrenData
     * gives an empty list. Each child copies the owner tree value current at construction, so
     * reassigning ownerContentBlockTree later does not reach existing children.
     */
    override val children: List<ContentBlock> = childrenData.map {
        ContentBlockImpl(
            attributes = it.attributes,
            blockClass = it.blockClass,
            blockType = it.blockType,
            childrenData = it.children,
            id = it.id,
            marks = it.marks,
            ownerContentBlockTree = ownerContentBlockTree,
            parent = this,
            resourceHrefs = it.resourceHrefs,
            textContent = it.textContent,
            publicationChannel = publicationChannel,
            documentIndex = documentIndex,
            documentVersion = documentVersion
        )
    }

    /**
     * When charLength is null, the end offset becomes textContent.length. With 40 characters and
     * charOffset 10, the end is 10 + 30 = 40; with charLength 5, it is 15.
     */
    override suspend fun fetchLocator(
        charOffset: Int,
        charLength: Int?,
    ): TelnetroResult<SimpleLocatorData> {
        return runCatching {
            // documentIndex holds the publication id and documentVersion the document's spine
            // index, as ContentBlockTreeImpl passes them.
            val locator = publicationChannel.fetchLocatorFromContentBlock(
                publicationId = documentIndex,
                contentBlockDocumentIndex = documentVersion,
                contentBlockIndex = id,
                characterOffsetStart = charOffset,
                characterOffsetEnd = charOffset + (charLength ?: (textContent.length - charOffset))
            ).locator
            // Only the locator field of the channel's reply is kept.
            TelnetroResult.Success(locator)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }
}
