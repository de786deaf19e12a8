package com.evderio.reader.core

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import app.database2.ProviderFactory
import app.download5.DownloadScheduler
import app.download5.downloadTag
import app.flow2.AccountViewModel
import app.library2.LibraryDataManager
import app.model.BookFormat
import app.progress.CouchBaseFileState
import app.flow2.ReaderDataLoader
import app.ui.typeface.DataLoadedState
import download.DownloadStatus
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.zip.ZipEntry
import java.util.zip.ZipFile
import java.util.zip.ZipOutputStream

/**
 * Job 12, a reading state from another device that lands before the first sync gets its file's format there; then
 * a second library sync after the store's folder changed: a book gone from the store loses its rows, a
 * downloaded book whose file changed is downloaded anew under its new hash (the account screen's refresh queues it)
 * and its old file is deleted, and a file found in downloads/ is recorded as that book's download.
 */
@RunWith(RobolectricTestRunner::class)
class LibrarySyncTest {
    companion object {
        private lateinit var library: SignedInLibrary

        @JvmStatic @BeforeClass
        fun startServers() { library = SignedInLibrary("Moby Dick" to false, "Emma" to false, "Walden" to false) }

        @JvmStatic @AfterClass
        fun stopServers() = library.stop()
    }

    private fun href(hash: String) = runBlocking { library.repository.findFileState(hash)?.href }

    @Test
    fun secondSyncRemovesRedownloadsAndReconciles() = runBlocking {
        val (emma, moby, walden) = library.files.sortedBy { it.name }
        val (emmaHash, oldMobyHash, waldenHash) = listOf(emma, moby, walden).map { SignedInLibrary.sha256(it.readBytes()) }
        // Walden's reading state from another device lands (as the file_state sync lands it) before the library is
        // fetched; the fetch then gives it the file's format, as the format chooser names it.
        (library.component.downloadSyncProvider.get() as LibraryDataManager).fileStateRepository.applyChange(CouchBaseFileState(
            "tablet-walden", waldenHash, issuer = "", progress = 30, userId = "", deviceFingerPrint = "tablet", dateLastOpened = "2026-12-16T15:00:00Z", position = "{}"))
        library.signInAndFetch()
        assertEquals(BookFormat.EPUB, BookFormat.findByPrefix(library.repository.findFileState(waldenHash)!!.rawMediaType))
        val mobyId = "urn:title:Moby Dick"
        (library.component.downloadSchedulerProvider.get() as DownloadScheduler).enqueueDownload(mobyId, oldMobyHash)
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag(mobyId, oldMobyHash)).state)
        val oldMobyFile = File(android.net.Uri.parse(href(oldMobyHash)).path!!)

        // The store drops Emma and sells a new edition of Moby Dick; Walden's file turns up in downloads/.
        emma.delete()
        val edited = File(moby.parentFile, "edited.tmp")
        ZipOutputStream(edited.outputStream()).use { out ->
            ZipFile(moby).use { zip -> zip.entries().asSequence().forEach { out.putNextEntry(ZipEntry(it.name)); zip.getInputStream(it).copyTo(out); out.closeEntry() } }
            out.putNextEntry(ZipEntry("c2.xhtml")); out.write("<html><body><p>Errata</p></body></html>".toByteArray()); out.closeEntry()
        }
        edited.copyTo(moby, overwrite = true); edited.delete()
        val newMobyHash = SignedInLibrary.sha256(moby.readBytes())
        val downloads = File(RuntimeEnvironment.getApplication().filesDir, "downloads")
        walden.copyTo(File(downloads, "$waldenHash.epub"))

        val account = ProviderFactory(library.component, null, SavedStateHandle()).accountViewModelProvider.get() as AccountViewModel
        account.viewModelScope.launch(block = ReaderDataLoader(account, null, 0))
        assertEquals(WorkInfo.State.SUCCEEDED, library.awaitWork(downloadTag(mobyId, newMobyHash)).state)
        assertEquals(DataLoadedState.INSTANCE, account.uiState.value.publicationsState)

        assertNull(library.repository.observeBookState("urn:title:Emma"))
        assertNull(library.repository.findFileState(emmaHash))
        assertNull(library.repository.findFileState(oldMobyHash))
        assertFalse(oldMobyFile.exists())
        assertEquals(newMobyHash, SignedInLibrary.sha256(File(android.net.Uri.parse(href(newMobyHash)).path!!).readBytes()))
        assertEquals(android.net.Uri.fromFile(File(downloads, "$waldenHash.epub")).toString(), href(waldenHash))
        assertEquals(DownloadStatus.DOWNLOADED, library.component.createController().getDownload(waldenHash)!!.status)
    }
}
