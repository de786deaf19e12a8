package app.tasks

import com.evderio.reader.couch_db.config.CouchDbConfig

/** Where the Couchbase sync configuration from the provider is kept. */
interface CouchDbConfigStorage {
    /** The saved configuration; throws when none is saved or it cannot be read. */
    suspend fun loadConfig(): CouchDbConfig

    /** Saves [config], replacing the one saved. */
    suspend fun save(config: CouchDbConfig)
}
