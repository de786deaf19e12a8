/*
 * Signs in to a library serving one protected book and checks that its file state has a passphrase
 * and a licence URL named after the file's hash. It then enqueues the download and expects the
 * work, the download record and the file state all to show failure.
 */
package app.retriever

import androidx.work.WorkInfo
import app.download5.DownloadScheduler
import app.download5.downloadTag
import com.evderio.reader.core.SignedInLibrary
import download.DownloadStatus
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job 18: an LCP-protected book is acquired through its licence, which the licence stand-in refuses. */
@RunWith(RobolectricTestRunner::class)
class LcpAcquisitionTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Protected" to true) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    @Test
    fun refusedLicenceFailsTheDownload() = runBlocking {
        library.signInAndFetch()
        // File states are keyed by the SHA-256 of the served file.
        val hash = SignedInLibrary.sha256(library.files.single().readBytes())
        val fileState = library.repository.findFileState(hash)!!
        assertNotNull(fileState.passphrase)
        assertTrue(fileState.downloadUrl!!.endsWith("/lcp/licenses/$hash.lcpl"))

        (library.component.downloadSchedulerProvider.get() as DownloadScheduler).enqueueDownload(fileState.identifier!!, hash)
        // The work is found by a tag built from the identifier and the hash.
        assertEquals(WorkInfo.State.FAILED, library.awaitWork(downloadTag(fileState.identifier!!, hash)).state)
        assertEquals(DownloadStatus.FAILED, library.component.createController().getDownload(hash)!!.status)
        // No href is recorded, so the file is never placed on the device.
        assertNull(library.repository.findFileState(hash)!!.href)
    }
}
