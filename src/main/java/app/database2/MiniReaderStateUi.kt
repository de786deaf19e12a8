/*
 * Whether the mini reader is shown, and the last opened file it displays.
 */
package app.database2

import com.evderio.reader.mini_reader_domain.model.ReaderStateFileFormat

data class MiniReaderStateUi(
    val isVisible: Boolean,
    val miniReaderData: ReaderStateFileFormat?
)
