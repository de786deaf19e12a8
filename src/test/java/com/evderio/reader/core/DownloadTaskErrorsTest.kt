/*
 * Uses one signed-in library whose store holds one book. The book's file is moved aside, so a
 * download by id and hash fails; the test then checks the work's FAILED state, its result message,
 * the controller's FAILED status and a "Download error" notice. With the file back, a second try
 * succeeds and the kept file matches the hash. A third try must leave that file's modification
 * time unchanged. All tries share one download tag, so each later wait passes the previous result
 * as after.
 */
package com.evderio.reader.core

import android.app.Notification
import android.app.NotificationManager
import androidx.work.WorkInfo
import app.download5.DownloadScheduler
import app.download5.downloadTag
import com.evderio.reader.app.R
import download.DownloadStatus
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** Job 17, the worker's error path: a file the store no longer has fails with the error notice; once it is back, a new try downloads it, and a
 * try after that leaves the downloaded file alone. */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskErrorsTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Moby Dick" to false) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    @Test
    fun missingFileFailsWithTheErrorNoticeThenASecondTrySucceeds() = runBlocking {
        library.signInAndFetch()
        val book = library.files.single()
        // The hash is taken while the file is still in place, so each enqueued try names the
        // content the store listed.
        val hash = SignedInLibrary.sha256(book.readBytes())
        val id = "urn:title:Moby Dick"
        // Renaming within the same folder makes the store's download miss while keeping the bytes,
        // which are restored further down.
        val kept = File(book.parentFile, "kept.bin").also { book.renameTo(it) }
        val scheduler = library.component.downloadSchedulerProvider.get() as DownloadScheduler

        scheduler.enqueueDownload(id, hash)
        val failed = library.awaitWork(downloadTag(id, hash))
        assertEquals(WorkInfo.State.FAILED, failed.state)
        val app = RuntimeEnvironment.getApplication()
        // The work's output reports the generic error string as its result message.
        assertEquals(app.getString(R.string.description_generic_error), failed.outputData.getString(DownloadTask.PARAM_RESULT_MESSAGE))
        assertEquals(DownloadStatus.FAILED, library.component.createController().getDownload(hash)!!.status)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
        // The notice is matched by its title and text among all posted notifications, not by id.
        assertTrue(notices.any { it.extras.getCharSequence(Notification.EXTRA_TITLE) == "Moby Dick" && it.extras.getCharSequence(Notification.EXTRA_TEXT) == "Download error" })

        kept.renameTo(book)
        scheduler.enqueueDownload(id, hash)
        val second = library.awaitWork(downloadTag(id, hash), after = failed)
        assertEquals(WorkInfo.State.SUCCEEDED, second.state)
        assertEquals(DownloadStatus.DOWNLOADED, library.component.createController().getDownload(hash)!!.status)
        // The stored href is a file URI, and its path gives the downloaded file on disk.
        val file = File(android.net.Uri.parse(library.repository.findFileState(hash)!!.href).path!!)
        assertEquals(hash, SignedInLibrary.sha256(file.readBytes()))

        // A third try finds the file downloaded and leaves it as it is.
        file.setLastModified(1_000_000_000_000L)
        scheduler.enqueueDownload(id, hash)
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag(id, hash), after = second).state)
        // The modification time set before this try is a marker value, and finding it unchanged
        // shows the file was not rewritten.
        assertEquals(1_000_000_000_000L, file.lastModified())
    }
}
