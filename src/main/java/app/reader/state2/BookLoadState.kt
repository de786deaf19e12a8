/*
 * Holds the book's loading status, file format, publication and layout, plus a ready-to-show flag.
 * All fields also appear in `BookReaderState` under the same names.
 */
package app.reader.state2

import app.model.FileState
import app.model.Publication2
import publication.ContentDocumentLayout

data class BookLoadState(
	val fileStateStatus: BookStatus, //book status
	val openedFileFormat: FileState?,
	val openedPublication: Publication2?,
	val readerReadyToShow: Boolean,
	val contentDocumentLayout: ContentDocumentLayout?,
)
