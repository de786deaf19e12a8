package app.reader.controller

import account.DeviceSettingsStore
import app.database2.SetBrightness
import app.db.ReaderSettingsCollectionRepository
import app.reader.state2.AccessibilitySettingsState
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.ReaderSettingsUi
import app.settings.AccessibilitySettingsRepository
import app.storage3.ReaderSettingsRepository
import app.storage3.ScreenBrightnessStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The reader's settings as the book reader shows them: the stored reader settings, followed as they
 * change, and the accessibility settings read once. Changes are saved to the settings collection,
 * whose sync reports them back through the settings flow.
 */
class SettingsController(
    readerSettingsRepository: ReaderSettingsRepository,
    private val readerSettingsCollectionRepository: ReaderSettingsCollectionRepository,
    private val brightnessPreferences: ScreenBrightnessStore,
    accessibilitySettingsRepository: AccessibilitySettingsRepository,
    deviceSettingRepository: DeviceSettingsStore,
    val coroutineScope: CoroutineScope
) {
    /** Starts from the default reader settings, with toolbar labels shown and the other two flags off. */
    val state = MutableStateFlow(
        ReaderSettingsFullState(ReaderSettingsUi(), AccessibilitySettingsState(true, false, false))
    )
    val uiState: StateFlow<ReaderSettingsFullState> = state.asStateFlow()

    init {
        readerSettingsRepository.settingsFlow
            .filterNotNull()
            // Brightness has its own store, so the brightness shown is kept.
            .onEach { settings ->
                state.update { it.copy(readerSettingsUi = settings.copy(brightness = it.readerSettingsUi.brightness)) }
            }
            .launchIn(coroutineScope)
        // The stored brightness is shown again when the reader opens; none stored is the system's (-1).
        brightnessPreferences.brightness
            .onEach { stored -> state.update { it.copy(readerSettingsUi = it.readerSettingsUi.copy(brightness = (stored as? SetBrightness)?.value ?: -1f)) } }
            .launchIn(coroutineScope)
        coroutineScope.launch {
            // Nothing stored keeps the defaults above.
            val settings = accessibilitySettingsRepository.readSettings() ?: return@launch
            state.update {
                it.copy(
                    accessibilitySettingsUi = AccessibilitySettingsState(
                        settings.isToolBarLabelsVisible,
                        settings.isHighlightBordersVisible,
                        settings.isVolumeButtonTurnPagesEnabled
                    )
                )
            }
        }
    }

    /** Shows [settings] at once and saves them; unchanged settings are not saved again. */
    fun applyReaderSettings(settings: ReaderSettingsUi) {
        val current = state.value.readerSettingsUi
        state.update { it.copy(readerSettingsUi = settings) }
        if (settings != current) {
            coroutineScope.launch { readerSettingsCollectionRepository.save(settings) }
        }
    }

    suspend fun saveBrightness(brightness: Float) = brightnessPreferences.saveBrightness(brightness)
}
