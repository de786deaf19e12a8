/*
 * Links a navigation item id to its synced-media timeline position and spine index.
 */
package app.audio.publication

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

data class ReaderPublicationNavigationItemTimelinePosition(
    val itemId: Int,
    val position: SyncMediaTimelinePositionData,
    val readerDocumentIndexInSpine: Int
)
