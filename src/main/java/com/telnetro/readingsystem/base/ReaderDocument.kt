package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import app.locator.SimpleLocatorData
import app.json.publication.ContentDocumentData

/**
 * ReaderDocument represents a document in the spine of a [ReaderPublication].
 */
interface ReaderDocument {
    /**
     * Returns the ReaderPublication the ReaderDocument belongs to
     */
    val readerPublication: ReaderPublication

    /**
     * Returns the SimpleLocatorData of the ReaderDocument.
     */
    val locator: SimpleLocatorData

    /**
     * Returns the source ContentDocumentData of the ReaderDocument
     */
    val sourceContentDocument: ContentDocumentData

    /**
     * Returns the index of the ReaderDocument in the reading order of the ReaderPublication spine
     */
    val indexInSpine: Int

    /**
     * Returns true if the ReaderDocument is reflowable, or false if not.
     */
    val reflowable: Boolean

    /**
     * Returns true if the ReaderDocument can be rendered, or false if not.
     */
    val renderable: Boolean

    /**
     * Returns a list containing the [SyncMediaFormat]s that this ReaderDocument can be considered to be part of
     */
    val availableSyncMediaFormats: List<SyncMediaFormat>

    /**
     * Fetches the ContentBlockTree contained in the ReaderDocument
     */
    suspend fun fetchContentBlockTree(): TelnetroResult<ContentBlockTree>

    /**
     * Fetches a SimpleLocatorData covering the entire document. This is separate from the locator
     * property. As with fetchContentBlockTree, the outcome is wrapped in a TelnetroResult rather
     * than returned directly.
     */
    suspend fun fetchLocatorForEntireDocument(): TelnetroResult<SimpleLocatorData>
}
