package app.textinput

import androidx.datastore.preferences.core.Preferences
import app.publication.LastFetchEpochStore
import app.sync.MappingCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow that maps each value of [source] by [kind]: 1 reads the last successful library fetch
 * time from the preferences of the [owner] store, 2 tells whether a reader is open.
 */
class MappedFlow(val source: Flow<*>, val owner: Any?, val kind: Int) : Flow<Any?> {

    constructor(source: Flow<*>, kind: Int) : this(source, null, kind)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            1 -> {
                val key = (owner as LastFetchEpochStore).lastFetchEpochKey
                source.collect { collector.emit((it as Preferences)[key]) }
            }
            2 -> source.collect(MappingCollector(collector, 15))
            else -> throw IllegalArgumentException("No mapping of kind $kind")
        }
    }
}
