/*
 * Declares the download notification id preference key and the single delegate behind
 * Context.dataStore, whose coroutine scope runs on the IO dispatcher.
 */
package app.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import app.preferences.PreferenceKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object DownloadStoreConstants {
  val downloadNotificationId = PreferenceKey<Int>("download_notification_id")
  /**
   * SupervisorJob stops one failed child coroutine in this scope from cancelling the others.
   */
  internal val dataStoreDelegate = DataStoreSingletonDelegate(NoMigrations, CoroutineScope(Dispatchers.IO + SupervisorJob()))
}

val Context.dataStore: DataStore<Preferences> by DownloadStoreConstants.dataStoreDelegate
