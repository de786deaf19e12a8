package app.settings

import reader.settings.AccessibilitySettings

/**
 * Stores the three accessibility flags of the reader on this device.
 */
interface AccessibilitySettingsRepository {
    /** The stored settings, or null when none was ever stored. */
    suspend fun readSettings(): AccessibilitySettings?

    suspend fun setToolBarLabelsVisible(visible: Boolean)

    suspend fun setHighlightBordersVisible(visible: Boolean)

    suspend fun setVolumeButtonTurnPages(enabled: Boolean)
}
