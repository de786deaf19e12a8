package app.reader8

import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationMethod
import kotlinx.coroutines.launch

/**
 * After the reading position of [view] changed, starts the licence check of its publication's
 * session (ReaderSuspendTask case 7) in the view's scope and asks its sync media player, if one is
 * attached, to seek its playback to the new position.
 */
internal fun syncReadingPosition(view: ReaderViewImpl) {
    view.launch { app.reader.tasks.ReaderSuspendTask.checkLicense(view) }
    val player = view.getSyncMediaPlayer() ?: return
    val position = view.getReadingPosition() ?: return
    player.attemptReaderViewSynchronization(SyncMediaReaderViewSynchronizationMethod.SYNC_MEDIA_SEEK, null, position)
}
