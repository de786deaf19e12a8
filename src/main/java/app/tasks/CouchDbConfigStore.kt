/*
 * Stores a CouchDbConfig as a single JSON string in a Preferences DataStore under one key and
 * decodes it back when loading; loadConfig and save use the same configKey.
 */
package app.tasks

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.evderio.reader.couch_db.config.CouchDbConfig
import kotlinx.coroutines.flow.first
import kotlinx.serialization.json.Json

class CouchDbConfigStore(val dataStore: DataStore<Preferences>) : CouchDbConfigStorage {

    val configKey = stringPreferencesKey("couch_db_config")

    override suspend fun loadConfig(): CouchDbConfig {
        // Reads only the first emitted snapshot of the store; if the key is absent, this throws
        // IllegalStateException instead of returning a default config.
        val jsonStr = dataStore.data.first()[configKey]
            ?: throw IllegalStateException("No config saved")
        // Any decoding failure, such as missing fields or malformed JSON, is rethrown as a
        // RuntimeException with the original exception kept as its cause.
        return runCatching { Json.decodeFromString<CouchDbConfig>(jsonStr) }
            .getOrElse { throw RuntimeException("Config JSON corrupted", it) }
    }

    /** Writes [config] as JSON under [configKey]. */
    override suspend fun save(config: CouchDbConfig) {
        val json = Json.encodeToString(CouchDbConfig.serializer(), config)
        dataStore.edit { it[configKey] = json }
    }
}
