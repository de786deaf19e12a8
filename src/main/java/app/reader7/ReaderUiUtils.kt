package app.reader7

import com.fasterxml.jackson.databind.node.ObjectNode
import publication.PublicationData
import java.io.IOException

/**
 * How far the user has read a publication (as [publication.Finished] or [publication.InProgress]),
 * with the reader's helpers in its companion.
 */
abstract class ReaderUiUtils {
    companion object {
        /** The EPUB the engine describes in [node]. */
        @JvmStatic
        @Throws(IOException::class)
        fun parseEpubData(node: ObjectNode): PublicationData.Epub =
            PublicationData.Epub(readerui.ReaderUiUtils.parseEpub(node))
    }
}
