/*
 * Builds a font Cache by passing FontLoader a preference store created from the context.
 */
package font.loader

import android.content.Context
import app.di.PreferenceStoreProvider
import app.storage.FontLoader
import app.sync.Cache

object FontProvider {

    fun load(context: Context): Cache {
        val prefs = PreferenceStoreProvider(context, 6)
        return FontLoader.create(FontLoader, prefs)
    }
}
