package app.storage

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.sync.Cache
import java.io.File

/**
 * Makes the app's preference stores: each is a preferences DataStore kept in the file that its
 * producer names.
 */
object FontLoader {
    fun createCache(produceFile: () -> Any?): Cache =
        PreferenceDataStoreFactory.create(produceFile = { produceFile() as File })

    /** The form the tutorial's store is made by, with the loader passed along. */
    fun create(loader: FontLoader, produceFile: () -> Any?): Cache = loader.createCache(produceFile)
}
