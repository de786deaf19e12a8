package account

/** Writes the device settings that the reader's settings screen changes. */
interface DeviceSettingsStore {
    suspend fun updateHighlightBorders(isVisible: Boolean)

    suspend fun updateToolBarLabels(isVisible: Boolean)

    suspend fun updateVolumeButtonTurnPages(isVisible: Boolean)

    suspend fun updateMiniReaderVisible(isVisible: Boolean)
}
