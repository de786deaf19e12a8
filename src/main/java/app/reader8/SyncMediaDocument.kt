/*
 * Represents one spine document of a publication and answers its requests through the publication
 * channel, keyed by the publication id and the document's spine index. Most properties read
 * straight through to the document data. The content block tree is fetched once, stored, and
 * reused on later calls, with a mutex so concurrent callers share a single fetch. The
 * whole-document locator is fetched fresh on each call.
 */
package app.reader8

import app.bridge2.ReaderPublicationChannel
import app.json.publication.ContentDocumentData
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.ContentBlockTree
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderDocumentData
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.sync.Mutex

class SyncMediaDocument(
    private val publication: AbstractReaderPublication,
    internal val data: ReaderDocumentData,
    sourceContentDocument: ContentDocumentData,
    private val publicationChannel: ReaderPublicationChannel
) : ReaderDocument {
    /**
     * Read once at construction and used as the key for every channel request.
     */
    internal val publicationIndex = publication.publicationId

    override val readerPublication: ReaderPublication
        get() = publication
    override val indexInSpine: Int
        get() = data.indexInSpine
    override val locator: SimpleLocatorData
        get() = data.locator
    /**
     * Captured at construction, unlike the neighbouring getters, which read the data on each
     * access.
     */
    override val availableSyncMediaFormats: List<SyncMediaFormat> = data.availableSyncMediaFormats
    override val renderable: Boolean
        get() = data.renderable
    override val reflowable: Boolean
        get() = data.reflowable

    /**
     * Serializes fetchContentBlockTree, so a second caller waits and then gets the stored tree
     * instead of fetching again.
     */
    private val lock = Mutex()
    override val sourceContentDocument: ContentDocumentData = sourceContentDocument

    /**
     * Stays null until a fetch succeeds, so a failed fetch is retried on the next call.
     */
    private var cachedTree: ContentBlockTreeImpl? = null

    override suspend fun fetchContentBlockTree(): TelnetroResult<ContentBlockTree> {
        // Taken outside the try, and the finally releases it on every return or error path.
        lock.lock()
        try {
            val tree = cachedTree ?: run {
                val blockTreeData = publicationChannel.fetchContentBlockTree(this.publicationIndex, this.data.indexInSpine)
                val contentBlockTree = ContentBlockTreeImpl(blockTreeData, publicationIndex, this.data.indexInSpine, publicationChannel)
                cachedTree = contentBlockTree
                contentBlockTree
            }
            return TelnetroResult.Success(tree)
        } catch (exception: Throwable) {
            return TelnetroResult.Error(exception.toTelnetroException())
        } finally {
            lock.unlock()
        }
    }

    /**
     * Not cached and not locked, so each call goes to the channel.
     */
    override suspend fun fetchLocatorForEntireDocument(): TelnetroResult<SimpleLocatorData> {
        return try {
            TelnetroResult.Success(
                publicationChannel.fetchLocatorForEntireDocument(this.publicationIndex, this.data.indexInSpine).locator
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }
}
