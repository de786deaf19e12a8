/*
 * Stores three reader display toggles in a Preferences DataStore and reads them back either once
 * or as a stream. readSettings tells first use apart from saved state by returning null until any
 * toggle has been written, while settingsFlow always emits a full AccessibilitySettings filled
 * with defaults. Each setter edits one key and leaves the others as they were.
 */
package app.settings2

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.settings.AccessibilitySettingsRepository
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import reader.settings.AccessibilitySettings

class ViewerSettingsRepository(private val dataStore: DataStore<Preferences>) : AccessibilitySettingsRepository {
  /** The data store, under the name sign-out clears it through. */ val dispatcher: DataStore<Preferences> get() = dataStore
  /**
   * These string names are the stored keys; renaming one leaves earlier saved values unread.
   */
  internal val toolBarLabelsVisibleKey = booleanPreferencesKey("isToolBarLabelsVisible")
  internal val highlightBordersVisibleKey = booleanPreferencesKey("isHighlightBordersVisible")
  internal val volumeButtonTurnPagesEnabledKey = booleanPreferencesKey("isVolumeButtonTurnPagesEnabled")

  override suspend fun readSettings(): AccessibilitySettings? {
    val preferences = dataStore.data.first()

    val isToolBarLabelsVisible = preferences[toolBarLabelsVisibleKey]
    val isHighlightBordersVisible = preferences[highlightBordersVisibleKey]
    val isVolumeButtonTurnPagesEnabled = preferences[volumeButtonTurnPagesEnabledKey]

    // Example: only isHighlightBordersVisible stored as true gives (true, true, false); nothing
    // stored gives null.
    val hasSomeSettings = listOf(isToolBarLabelsVisible, isHighlightBordersVisible, isVolumeButtonTurnPagesEnabled).any { it != null }

    val settings = if (hasSomeSettings) {
      AccessibilitySettings(
        isToolBarLabelsVisible ?: true,
        isHighlightBordersVisible ?: false,
        isVolumeButtonTurnPagesEnabled ?: false,
      )
    }
    else {
      null
    }

    return settings
  }

  /** The stored settings and each later change, with the same defaults as [readSettings]. */
  val settingsFlow: Flow<AccessibilitySettings> = dataStore.data.map { preferences ->
    AccessibilitySettings(
      preferences[toolBarLabelsVisibleKey] ?: true,
      preferences[highlightBordersVisibleKey] ?: false,
      preferences[volumeButtonTurnPagesEnabledKey] ?: false,
    )
  }

  /**
   * dataStore.edit applies the change atomically and suspends until it is written; after any
   * setter, readSettings stops returning null.
   */
  override suspend fun setToolBarLabelsVisible(visible: Boolean) {
    dataStore.edit { it[toolBarLabelsVisibleKey] = visible }
  }

  override suspend fun setHighlightBordersVisible(visible: Boolean) {
    dataStore.edit { it[highlightBordersVisibleKey] = visible }
  }

  override suspend fun setVolumeButtonTurnPages(enabled: Boolean) {
    dataStore.edit { it[volumeButtonTurnPagesEnabledKey] = enabled }
  }
}
