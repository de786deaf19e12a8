/*
 * Checks that shelf documents written to the gateway's user.user.shelf collection, as by another
 * device, drive the library's collections. After saving the server URL and refreshing the session,
 * the test writes revision 1 with one book, revision 2 with the other, then a deleted revision 3.
 * After each write it waits for the library state to follow.
 */
package app.collection

import app.account3.SyncSignIn
import app.reading.LibraryFixture
import app.reading.LibraryViewModel
import domain.OpenIdConfig
import kotlinx.coroutines.runBlocking
import model.collectionIcons
import org.json.JSONArray
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import publication.CollectionAddItem
import publication.CollectionItem

/**
 * Job 16, user.shelf from the gateway: a shelf another device makes becomes a chip with its books; a later revision
 * that swaps its books adds the new one and removes the old; its deletion drops the chip, and the selection falls back
 * to the whole library.
 */
@RunWith(RobolectricTestRunner::class)
class SyncedCollectionsTest {
    companion object {
        lateinit var app: LibraryFixture

        @JvmStatic @BeforeClass
        fun start() { app = LibraryFixture("Moby Dick" to "Herman Melville", "Emma" to "Jane Austen") }

        @JvmStatic @AfterClass
        fun stop() = app.stop()
    }

    @Test
    fun shelfFromAnotherDeviceIsAddedChangedAndDeleted() = with(app) {
        val library = activity().viewModel<LibraryViewModel>()
        // The URL is built from the fixture's base and saved before the session data is refreshed.
        runBlocking { (component.publicationUrlProvider.get() as OpenIdConfig).saveUrl("$base/store/library") }
        val signIn = SyncSignIn(null)
        runBlocking { signIn.library.accountService.updateSessionData() }
        await("library fetched") { library.stateFlow.value.books.takeIf { it.size == 2 } }
        // Every revision shares _id, id and name; only _rev and bookIds differ, so later writes
        // change the same shelf.
        fun shelf(rev: String, vararg books: String) = JSONObject().put("_id", "tablet-shelf").put("_rev", rev).put("id", "tablet-shelf")
            .put("name", "Whales").put("iconId", collectionIcons[1].iconId).put("createdAt", "2026-12-16T15:00:00Z")
            .put("bookIds", JSONArray(books.toList()))
        fun shown() = library.stateFlow.value.books.map { it.title }

        signIn.writeRemote("user.user.shelf", shelf("1-tablet", "urn:isbn:0"))
        val whales = await("Whales chip") { library.stateFlow.value.userCollections.filterIsInstance<CollectionItem>().firstOrNull { it.name == "Whales" } }
        // The chip's id is taken from the document's id.
        assertEquals("tablet-shelf", whales.idCollection)
        library.selectCollectionMenuItem(whales)
        await("only Moby Dick in Whales") { shown().takeIf { it == listOf("Moby Dick") } }

        // urn:isbn:1 replaces urn:isbn:0, so the wait passes only once Moby Dick has left and Emma
        // shows.
        signIn.writeRemote("user.user.shelf", shelf("2-tablet", "urn:isbn:1"))
        await("only Emma in Whales") { shown().takeIf { it == listOf("Emma") } }

        // The deletion carries only _id, _rev and _deleted.
        signIn.writeRemote("user.user.shelf", JSONObject().put("_id", "tablet-shelf").put("_rev", "3-tablet").put("_deleted", true))
        await("Whales gone") { library.stateFlow.value.takeIf { s -> s.userCollections.none { it is CollectionItem } } }
        // With Whales gone, the selection falls back to CollectionAddItem.
        assertEquals(CollectionAddItem, library.stateFlow.value.selectedUserCollection)
        // Compared as a set, since the order of the whole library is not asserted.
        assertEquals(setOf("Moby Dick", "Emma"), await("whole library") { shown().takeIf { it.size == 2 } }.toSet())
    }
}
