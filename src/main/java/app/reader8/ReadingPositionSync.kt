package app.reader8

import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod

/**
 * After the reading position of [view] changed, runs the licence check of its publication's
 * session (ReaderSuspendTask case 7), then asks its sync media player, if one is attached, to seek
 * its playback to the new position.
 */
internal suspend fun syncReadingPosition(view: ReaderViewImpl) {
    app.reader.tasks.ReaderSuspendTask.checkLicense(view)
    val player = view.getSyncMediaPlayer() ?: return
    val position = view.getReadingPosition() ?: return
    player.attemptReaderViewSynchronization(SyncMediaReaderViewSynchronizationMethod.SYNC_MEDIA_SEEK, null, position)
}
