/*
 * Builds a content block tree from a list of top-level block data. Each entry is wrapped in a
 * ContentBlockImpl that gets this tree as a back reference, together with the publication channel
 * and ids. A ContentBlockTreeWalker then visits the wrapped blocks, and each one it reaches is
 * stored by id. That index lets getContentBlockById answer with a single map lookup instead of
 * walking the tree again.
 */
package app.reader8

import app.bridge2.ReaderPublicationChannel
import com.telnetro.readingsystem.base.ContentBlock
import com.telnetro.readingsystem.base.ContentBlockData
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.base.ContentBlockTreeWalker
import com.telnetro.readingsystem.exception.TelnetroException

class ContentBlockTreeImpl @Throws(TelnetroException::class) constructor(
    contentBlocksDataList: List<ContentBlockData>,
    readerPublicationId: Int,
    readerDocumentIndex: Int,
    publicationChannel: ReaderPublicationChannel
) : ContentBlockTree {

    override val contentBlocks: List<ContentBlock>
    private val contentBlocksById: Map<Int, ContentBlock>

    init {
        // Each block receives this tree as its tree argument while the constructor is still
        // running.
        val list = contentBlocksDataList.map { data ->
            ContentBlockImpl(
                data.attributes,
                data.blockClass,
                data.blockType,
                data.children,
                data.id,
                data.marks,
                this,
                null,
                data.resourceHrefs,
                data.textContent,
                publicationChannel,
                readerPublicationId,
                readerDocumentIndex
            )
        }
        // Index every block of the tree, nested ones included, by its id.
        val map = LinkedHashMap<Int, ContentBlock>()
        val walker = ContentBlockTreeWalker(list)
        while (walker.hasNext()) {
            val block = walker.next()
            // If two blocks share an id, the block visited later replaces the earlier one in the
            // map. The key keeps its first insertion position in the LinkedHashMap.
            map[block.id] = block
        }
        contentBlocks = list
        contentBlocksById = map
    }

    override fun getContentBlockById(id: Int): ContentBlock? {
        // Returns null for any id the walker never reached.
        return contentBlocksById[id]
    }
}
