package book.state

import app.account3.SyncSignIn
import app.publication.ui.MarkAsReadAction
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.Finished
import server.StandInServers

/**
 * Job 22, user.book_state: a book marked finished on another device shows finished in the library; unmarking it here
 * rewrites that same document, not a new one.
 */
@RunWith(RobolectricTestRunner::class)
class BookStateSyncTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun finishedElsewhereShowsAndUnmarkingUpdatesTheSameDocument() = with(app) {
        val library = activity().viewModel<LibraryViewModel>()
        // The store's library URL is saved before the session update, which is what leads to the
        // library fetch.
        runBlocking { (component.publicationUrlProvider.get() as OpenIdConfig).saveUrl("$base/store/library") }
        val signIn = SyncSignIn(null)
        runBlocking { signIn.library.accountService.updateSessionData() }
        // singleOrNull gives null while zero books, or more than one, are listed, so each await
        // keeps polling until exactly one is present.
        fun book() = library.stateFlow.value.books.singleOrNull()
        val moby = await("library fetched") { book() }
        assertFalse(moby.readStatusBook is Finished)

        // The document id is the book's identifier, a hyphen, then the user's subject. The final
        // check expects the unmark to reuse this same id.
        val docId = "${moby.identifier}-${StandInServers.USER_SUB}"
        signIn.writeRemote("user.user.book_state", JSONObject().put("_id", docId).put("_rev", "1-tablet").put("id", docId)
            .put("version", "0.0.1").put("bookId", moby.identifier).put("markedRead", true).put("modifiedAt", "2026-12-16T15:00:00Z"))
        await("finished from the tablet") { book()?.takeIf { it.readStatusBook is Finished } }

        // On a book already Finished, MarkAsReadAction clears the mark, as the following await
        // checks.
        library.onBookMenuAction(MarkAsReadAction(book()!!))
        await("not finished") { book()?.takeIf { it.readStatusBook !is Finished } }
        // Replication is asynchronous, so this polls the remote documents until this one reads
        // markedRead false.
        val remote = runBlocking { SyncSignIn.await { signIn.remoteDocs("user.user.book_state").takeIf { docs -> docs[docId]?.optBoolean("markedRead") == false } } }
        assertEquals(setOf(docId), remote.keys)
        assertFalse(remote.getValue(docId).getString("modifiedAt") == "2026-12-16T15:00:00Z")
    }
}
