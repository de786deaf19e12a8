/*
 * Saves an account, creates the bookmark store and has the sync observe subject "42". It then
 * opens a Room flow over the "bookmarks" table for hash "hash1". The test pushes a bookmark,
 * pushes an edit, and deletes the bookmark's document directly from the sync's collection. After
 * each step it waits until the flow's rows show the change.
 */
package app.bookmark3

import androidx.room.util.createFlow
import app.database2.AppComponent
import app.database2.BookmarkDaoImpl
import app.database2.BookmarkEntity
import app.database2.BookmarkQuery
import app.library2.BookmarkStore
import app.model2.Bookmark
import com.evderio.reader.EbooksApp
import com.evderio.reader.account_domain.Account
import documents.findDocumentById
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stores.ProgressStore
import java.time.Instant

/** Job 30: a bookmark saved to publication.bookmark reaches the bookmarks table; its edit and delete follow. */
@RunWith(RobolectricTestRunner::class)
class BookmarkSyncTest {
    /**
     * runBlocking is typed Unit because the block ends with a list value, while a JUnit test
     * method must return nothing.
     */
    @Test
    fun bookmarkIsStoredEditedAndDeletedThroughTheSyncedCollection() = runBlocking<Unit> {
        val component = (RuntimeEnvironment.getApplication() as EbooksApp).component as AppComponent
        (component.collectionRepositoryProvider.get() as ProgressStore)
            .save(Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme"))
        component.lazyStateProvider.get() as BookmarkStore
        val sync = component.bookmarkRepositoryProvider.get() as BookmarkSync
        // The account's sync observes the collection once signed in.
        sync.observeCollectionState("42")
        val dao = component.copyRightsProvider.get() as BookmarkDaoImpl
        // The flow runs the query again whenever the "bookmarks" table changes; the "hash1" key
        // matches the pushed bookmark's hash.
        val rows = createFlow(dao.database, false, arrayOf("bookmarks"), BookmarkQuery("hash1", dao, 1))
        // first suspends until an emitted list passes the test; after 30 s, withTimeout throws
        // instead. The casts give the rows their entity type.
        suspend fun rowsWhere(test: (List<BookmarkEntity>) -> Boolean): List<BookmarkEntity> =
            withTimeout(30_000) { rows.first { @Suppress("UNCHECKED_CAST") test(it as List<BookmarkEntity>) } } as List<BookmarkEntity>

        val bookmark = Bookmark(0.25f, 12, "bm-1", "Chapter 2", null, "hash1", "{\"href\":\"ch2.xhtml\"}", Instant.parse("2026-01-02T03:04:05Z"))
        sync.pushBookmark(bookmark)
        // single() fails if the push stored more than one row.
        val stored = rowsWhere { it.isNotEmpty() }.single()
        // The bookmark was pushed with no custom name, and the row holds an empty string for it.
        assertEquals(listOf(12, "Chapter 2", "", Instant.parse("2026-01-02T03:04:05Z")),
            listOf(stored.page, stored.name, stored.customName, stored.bookmarkedAt))

        // The copy keeps the id "bm-1", so the edit must change the existing row; single() fails
        // if a second row appears.
        sync.pushBookmarkUpdate(bookmark.copy(customName = "Mine"))
        assertEquals("Mine", rowsWhere { it.singleOrNull()?.customName == "Mine" }.single().customName)

        val collection = sync.getCollection()
        // The document is found by the bookmark's id and deleted from the collection itself; !!
        // fails if the document was never found.
        collection.delete(findDocumentById(collection, "bm-1")!!)
        // Returns only once the table has no rows for the query, otherwise it times out.
        rowsWhere { it.isEmpty() }
    }
}
