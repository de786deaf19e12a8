/*
 * Exposes the shared preferences DataStore of a Context, together with its data flow for
 * collectors.
 */
package app.datastore

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow

class DataStoreHolder(context: Context) {
  val dataStore = context.dataStore
  val data: Flow<Preferences> = dataStore.data
}
