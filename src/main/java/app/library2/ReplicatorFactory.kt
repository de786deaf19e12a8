package app.library2

import app.dispatch2.CollectionConfiguration
import app.dispatch2.DbFilter
import app.dispatch2.Replicator
import app.dispatch2.ReplicatorConfig
import app.dispatch2.SyncMode
import app.sync.DelegatingWrapper
import com.couchbase.lite.Collection
import com.evderio.reader.couch_db.config.CouchDbConfig
import java.net.URI

/**
 * Builds a continuous push-and-pull replicator against one Sync Gateway of [config]: variant 0 the
 * publication endpoint, any other the user endpoint. The session id authenticates it.
 */
class ReplicatorFactory(val config: CouchDbConfig, val variant: Int) {

    /** The remote database, e.g. "wss://sg.example/db" for the endpoint "sg.example/db". */
    fun endpointUrl(): String {
        val endpoint = if (variant == 0) config.syncGateway.publicationEndpoint else config.syncGateway.userEndpoint
        return "wss://" + endpoint
    }

    fun createReplicator(collections: Map<List<Collection>, CollectionConfiguration>, sessionId: String): Replicator {
        val endpoint = DelegatingWrapper(URI(endpointUrl()))
        val replicatorConfig = ReplicatorConfig(null, endpoint, SyncMode.PUSH_AND_PULL, true, DbFilter(sessionId), null, false, null, 10, 300, 300, true, null)
        for ((refs, configuration) in collections) {
            for (ref in refs) {
                val database = ref.a
                val current = replicatorConfig.database
                // The first collection fixes the database; every later one must belong to it.
                if (current == null) {
                    replicatorConfig.database = database
                } else if (current != database) {
                    throw IllegalArgumentException("Collection " + ref.getScopeName() + "." + ref.getName() + " is from another database than " + current.name)
                }
                if (!database.j()) {
                    throw IllegalArgumentException("Collection " + ref.getScopeName() + "." + ref.getName() + " is from the closed database " + database.name)
                }
                replicatorConfig.replicaMap.put(ref, configuration)
            }
        }
        return Replicator(replicatorConfig)
    }
}
