/*
 * Everything the main screen renders at once: mini reader, reader state, format candidate, format
 * switch and deep-link error flag.
 */
package app.database2

import deeplink.FormatSwitchData
import publication.PublicationItem
import app.reader.state.DownloadEvent

data class MainScreenState(
    val miniReaderStateUi: MiniReaderStateUi,
    val readerState: DownloadEvent,
    val candidateToSelectFileFormat: PublicationItem?,
    val formatSwitchData: FormatSwitchData?,
    val showDeepLinkError: Boolean
)
