package app.datastore

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.CoroutineScope
import kotlin.properties.ReadOnlyProperty

/** Name of the file of the download preferences store. */
private const val DOWNLOAD_STORE_NAME = "download_store"

/** No migrations for a preferences store. */
object NoMigrations : (Context) -> List<DataMigration<Preferences>> {
    override fun invoke(context: Context): List<DataMigration<Preferences>> = emptyList()
}

/**
 * The download preferences store of a context: one store for the process, made on first use;
 * hands on to DataStore's preferencesDataStore.
 */
class DataStoreSingletonDelegate(
    produceMigrations: (Context) -> List<DataMigration<Preferences>>,
    scope: CoroutineScope,
) : ReadOnlyProperty<Context, DataStore<Preferences>> by preferencesDataStore(
    DOWNLOAD_STORE_NAME,
    null,
    produceMigrations,
    scope,
)
