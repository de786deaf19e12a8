package app.reader8

import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod

/**
 * After the reading position of [view] changed, asks its sync media player, if one is attached,
 * to seek its playback to the new position.
 */
internal fun syncReadingPosition(view: ReaderViewImpl) {
    val player = view.getSyncMediaPlayer() ?: return
    val position = view.getReadingPosition() ?: return
    player.attemptReaderViewSynchronization(SyncMediaReaderViewSynchronizationMethod.SYNC_MEDIA_SEEK, null, position)
}
