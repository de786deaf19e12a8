/*
 * Builds ReplicationCollections over a database named "user" in the app's files directory, set as
 * the store's static database for the test, and checks what it returns for an account with issuer
 * "acme" and subject "42". The user and publication results are each maps with one entry: the
 * collection refs to sync and a config whose collections list holds the channel "user-acme-42".
 */
package app.account3

import android.app.Application
import app.dispatch2.CollectionRef
import app.dispatch2.Database
import app.library2.BookmarkStore
import com.couchbase.lite.internal.f_2
import com.evderio.reader.account_domain.Account
import db.collections.CollectionManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Job 21: what each replicator syncs, on the Couchbase Lite replacement's database. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplicationCollectionsTest {
    /**
     * Opened for each test instance and closed after the test.
     */
    private val database = Database("user", f_2(RuntimeEnvironment.getApplication().filesDir.path))

    @After
    fun close() {
        // The static reference is cleared before closing, so nothing later in the process finds
        // this closed database through the store.
        BookmarkStore.database = null
        database.close()
    }

    @Test
    fun userAndPublicationScopesReplicateTheAccountsChannel() {
        BookmarkStore.database = database
        val account = Account(subject = "42", accessToken = "a", idToken = "i", refreshToken = "r", issuer = "acme")
        val collections = ReplicationCollections(CollectionManager())

        // single() fails unless the map holds exactly one entry.
        val (user, userConfig) = collections.userCollections(account).entries.single()
        // Compared as lists, so the order of collections counts as well as their names.
        assertEquals(listOf("shelf", "device_setting", "book_state", "file_state", "reading_setting", "lcp_rights"),
            user.map { (it as CollectionRef).getName() })
        assertEquals(setOf("user"), user.map { (it as CollectionRef).getScopeName() }.toSet())
        // The channel is "user-", then the issuer, then "-", then the subject: "user-" + "acme" +
        // "-" + "42".
        assertEquals(listOf("user-acme-42"), userConfig.collections)

        val (publication, publicationConfig) = collections.publicationCollections(account).entries.single()
        // The scope of these refs is not checked here; the lookup below finds "highlight" in scope
        // "publication".
        assertEquals(listOf("annotation", "bookmark", "highlight"), publication.map { (it as CollectionRef).getName() })
        assertEquals(listOf("user-acme-42"), publicationConfig.collections)
        // The collections were created once and are found again in the database.
        assertEquals("highlight", database.u("highlight", "publication")!!.getName())
    }
}
