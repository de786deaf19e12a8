package app.reader.state2

import androidx.compose.foundation.lazy.layout.m0_2
import app.model.FileState
import app.model.Publication2
import publication.ContentDocumentLayout

/**
 * Each field has the same name and type as one in BookReaderState.
 */
data class BookLoadState(
	val fileStateStatus: m0_2, //book status
	val openedFileFormat: FileState?,
	val openedPublication: Publication2?,
	val readerReadyToShow: Boolean,
	val contentDocumentLayout: ContentDocumentLayout?,
)
