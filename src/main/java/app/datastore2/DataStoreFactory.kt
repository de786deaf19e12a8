package app.datastore2

import app.sync.DataStore
import android.content.Context
import e5.PreferenceDataStoreFactory
import e5.Preferences
import java.io.File

/**
 * Factory for creating DataStore instances
 */
object DataStoreFactory {
    /**
     * Creates a preferences DataStore for the given context
     * @param context Android context
     * @return Configured DataStore
     */
    fun createDataStore(context: Context): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            produceFile = { File(context.filesDir, "datastore/app.preferences_pb") }
        )
}
