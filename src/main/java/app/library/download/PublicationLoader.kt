/*
 * A suspending block that turns a value into a flow of publication data and emits all of it into
 * the collector. The key from keySelector picks either the repository's table observation or a
 * collection query. The holder's repository must be a PublicationRepositoryImpl, or the cast
 * throws.
 */
package app.library.download

import app.callbacks.CollectionPublicationQuery
import app.callbacks.PublicationDao_Impl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.publication.FlowMapper
import app.publication.PublicationRepositoryImpl
import androidx.room.util.createFlow

class PublicationLoader(
    private val keySelector: (Any?) -> Any?,
    private val repositoryHolder: PublicationRepositoryHolder,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val s = keySelector(value) as String?
        val repository = repositoryHolder.publicationRepository as PublicationRepositoryImpl
        // A null key observes the tables. A non-null key runs CollectionPublicationQuery with that
        // key, and the query is re-run when any of the six listed tables changes.
        val source: Flow<Any?> = if (s == null) {
            repository.observeTables()
        } else {
            val dao = repository.publicationDao as PublicationDao_Impl
            FlowMapper(
                createFlow(
                    dao.database,
                    true,
                    arrayOf(
                        "file_state",
                        "book_state",
                        "downloads",
                        "publication_collection_cross_ref",
                        "publications",
                        "collections",
                    ),
                    CollectionPublicationQuery(s, dao, 0),
                ),
                4,
            )
        }
        collector.emitAll(source)
    }
}
