/*
 * Builds the Cache by handing FontLoader.createCache a PreferenceStoreProvider made with the
 * context and 5.
 */
package app.storage2

import android.content.Context
import app.di.PreferenceStoreProvider
import app.font.FontLoader
import app.sync.Cache

object StorageProvider {
    fun createStorage(context: Context): Cache {
        return FontLoader.createCache(PreferenceStoreProvider(context, 5))
    }
}
