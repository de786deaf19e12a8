package com.evderio.reader.core

import androidx.work.WorkInfo
import app.download5.DownloadScheduler
import app.download5.downloadTag
import download.DownloadStatus
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * Jobs 12 and 17: the app's library sync and its DownloadTask worker (enqueued through WorkManager),
 * against the stand-in servers, for a signed-in user.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadTaskTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Moby Dick" to false) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    @Test
    fun libraryFetchThenDownload() = runBlocking {
        library.signInAndFetch()
        // Job 12: the store's book is in Room under the hash the store computed, with its download link.
        val hash = SignedInLibrary.sha256(library.files.single().readBytes())
        val fileState = library.repository.findFileState(hash)!!
        val id = fileState.identifier!!
        assertEquals("urn:title:Moby Dick", id)
        assertEquals("Moby Dick", library.repository.observeBookState(id)!!.title)

        // Job 17: the worker downloads the link with the user's token and keeps the file under its hash.
        (library.component.downloadSchedulerProvider.get() as DownloadScheduler).enqueueDownload(id, hash)
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag(id, hash)).state)
        assertEquals(DownloadStatus.DOWNLOADED, library.component.createController().getDownload(hash)!!.status)
        val file = File(android.net.Uri.parse(library.repository.findFileState(hash)!!.href).path!!)
        assertEquals("$hash.epub", file.name)
        assertEquals(hash, SignedInLibrary.sha256(file.readBytes()))
        // Only downloads/ holds the book: no copy is left in the download cache.
        assertEquals(emptyList<String>(), File(org.robolectric.RuntimeEnvironment.getApplication().cacheDir, "cache_downloads").list()!!.toList())
    }
}
