/*
 * Drives one store book through download and then removal: the companion starts a signed-in
 * library once before the class and stops it after. The test signs in, enqueues the download and
 * waits for its unique work to succeed. It then removes the download and waits for the removal
 * work, and checks that the file, the download record and the file state's href are all gone.
 */
package com.evderio.reader.core

import androidx.work.WorkInfo
import app.download5.DownloadScheduler
import app.download5.downloadTag
import app.repository.DownloadManagerImpl
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/** Job 19: removing a downloaded store book (RemoveDownloadTask through WorkManager) deletes its file and its download. */
@RunWith(RobolectricTestRunner::class)
class RemoveDownloadTaskTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Moby Dick" to false) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    @Test
    fun removeDownloadDeletesTheFile() = runBlocking {
        library.signInAndFetch()
        // The file-state key is the lowercase SHA-256 hex of the EPUB's bytes as served, the same
        // key the repository uses for the fetched book.
        val hash = SignedInLibrary.sha256(library.files.single().readBytes())
        val id = library.repository.findFileState(hash)!!.identifier!!
        (library.component.downloadSchedulerProvider.get() as DownloadScheduler).enqueueDownload(id, hash)
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag(id, hash)).state)
        val file = File(android.net.Uri.parse(library.repository.findFileState(hash)!!.href).path!!)
        assertTrue(file.exists())

        (library.component.downloadManagerProvider.get() as DownloadManagerImpl).removeDownload(id, hash)
        // The removal's unique work name is spelled out here: the tag text, the identifier, an
        // underscore, then the hash.
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork("REMOVE_DOWNLOAD_TAG${id}_$hash").state)
        assertFalse(file.exists())
        assertNull(library.component.createController().getDownload(hash))
        // The book no longer counts as downloaded.
        assertNull(library.repository.findFileState(hash)!!.href)
    }
}
