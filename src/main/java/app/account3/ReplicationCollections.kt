/*
 * Builds the collection maps that the replication manager hands to ReplicatorFactory for the
 * publication and user replicators. Each map has exactly one entry. Its key is a list of
 * collections fetched or created through the provider. Its value is a CollectionConfiguration
 * whose collections list holds the single bucket string built from the account. Publication uses
 * three collections under "publication" and user uses six under "user".
 */
package app.account3

import com.couchbase.lite.Collection
import app.dispatch2.CollectionConfiguration
import com.evderio.reader.account_domain.Account
import db.collections.CollectionManager
import db.collections.CollectionProvider

class ReplicationCollections(val collectionProvider: CollectionProvider) {
    fun publicationCollections(account: Account): Map<List<Collection>, CollectionConfiguration> {
        val bucket = bucket(account)
        val config = CollectionConfiguration()
        config.collections = arrayListOf(bucket)
        // The as cast throws ClassCastException if the provider is not a CollectionManager. The
        // later calls rely on the resulting smart cast.
        val annotation = (collectionProvider as CollectionManager).getOrCreateCollection("annotation", "publication")
        val bookmark = collectionProvider.getOrCreateCollection("bookmark", "publication")
        val highlight = collectionProvider.getOrCreateCollection("highlight", "publication")
        val collections = listOf(annotation, bookmark, highlight)
        return mapOf(collections to config)
    }

    fun userCollections(account: Account): Map<List<Collection>, CollectionConfiguration> {
        val bucket = bucket(account)
        val config = CollectionConfiguration()
        config.collections = arrayListOf(bucket)
        val shelf = (collectionProvider as CollectionManager).getOrCreateCollection("shelf", "user")
        val deviceSetting = collectionProvider.getOrCreateCollection("device_setting", "user")
        val bookState = collectionProvider.getOrCreateCollection("book_state", "user")
        val fileState = collectionProvider.getOrCreateCollection("file_state", "user")
        val readingSetting = collectionProvider.getOrCreateCollection("reading_setting", "user")
        val renroVan = collectionProvider.getOrCreateCollection("lcp_rights", "user")
        val collections = listOf(shelf, deviceSetting, bookState, fileState, readingSetting, renroVan)
        return mapOf(collections to config)
    }

    private fun bucket(account: Account): String {
        // For issuer "abc" and subject "42" this gives "user-abc-42", and both maps use this same
        // string.
        return "user-" + account.issuer + "-" + account.subject
    }

}
