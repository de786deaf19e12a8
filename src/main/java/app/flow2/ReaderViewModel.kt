package app.flow2

import account.DeviceSettingsStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.ReaderSettingsCollectionRepository
import reader.MiniReaderRepository
import settings.LoadEpubDataSourceContinuation as ReaderColorDefault
import settings.ReaderDirection
import settings.FontType as ReaderFont
import app.reader.state2.ReaderSettingsUi
import app.settings2.ViewerSettingsRepository
import app.storage3.ReaderSettingsRepository
import app.ui.typeface.TypefaceUiState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ReaderViewModel @Inject constructor(
    readerSettingsRepository: ReaderSettingsRepository,
    miniReaderRepository: MiniReaderRepository,
    accessibilitySettingsRepository: ViewerSettingsRepository,
    readerSettingsCollectionRepository: ReaderSettingsCollectionRepository,
    deviceSettingRepository: DeviceSettingsStore
) : ViewModel() {
    private val readerSettingsCollectionRepository = readerSettingsCollectionRepository
    private val deviceSettingRepository = deviceSettingRepository
    private val mutableUiState = MutableStateFlow(TypefaceUiState())
    /**
     * Set to false by the first settingsFlow emission, even a null one. Until then
     * applyReaderSettings drops changes.
     */
    private var initializing = true

    val uiState: StateFlow<TypefaceUiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TypefaceUiState())

    /**
     * Eagerly collects from construction, so the value is ready before any subscriber; false until
     * the repository emits.
     */
    val miniReaderEnabled: StateFlow<Boolean> = miniReaderRepository.observeVisibility()
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        readerSettingsRepository.settingsFlow
            .onEach { settings ->
                if (settings != null) {
                    mutableUiState.update { current ->
                        current.copy(
                            settings = settings.copy(
                                // The default reader colour is shown at full brightness
                                brightness = if (settings.readerColor == ReaderColorDefault) {
                                    1f
                                } else {
                                    // Other colours keep the brightness already in the UI state,
                                    // not the one in the emitted settings.
                                    current.settings.brightness
                                }
                            )
                        )
                    }
                }
                // Also runs for null settings, so a null emission still ends initialization.
                initializing = false
            }
            .launchIn(viewModelScope)

        // Only these three fields are copied; reader settings are left untouched.
        accessibilitySettingsRepository.settingsFlow
            .onEach { settings ->
                mutableUiState.update { current ->
                    current.copy(
                        toolBarLabelsVisible = settings.isToolBarLabelsVisible,
                        highlightBordersVisible = settings.isHighlightBordersVisible,
                        volumeButtonTurnPagesEnabled = settings.isVolumeButtonTurnPagesEnabled
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * The UI state is not changed here; it follows accessibilitySettingsRepository emissions only.
     */
    fun setHighlightBordersVisible(visible: Boolean) {
        viewModelScope.launch {
            deviceSettingRepository.updateHighlightBorders(visible)
        }
    }

    fun setToolBarLabelsVisible(visible: Boolean) {
        viewModelScope.launch {
            deviceSettingRepository.updateToolBarLabels(visible)
        }
    }

    fun setVolumeButtonTurnPagesEnabled(enabled: Boolean) {
        viewModelScope.launch {
            deviceSettingRepository.updateVolumeButtonTurnPages(enabled)
        }
    }

    /**
     * The save goes to readerSettingsCollectionRepository; uiState changes only when
     * readerSettingsRepository emits.
     */
    fun setReaderFont(readerFont: ReaderFont) {
        applyReaderSettings(
            mutableUiState.value.settings.copy(fontType = readerFont)
        )
    }

    fun setReadDirection(readDirection: ReaderDirection) {
        applyReaderSettings(
            mutableUiState.value.settings.copy(readerDirection = readDirection)
        )
    }

    internal fun applyReaderSettings(settings: ReaderSettingsUi) {
        // Data class equality skips the save when nothing changed, for example when the current
        // font is picked again.
        if (!initializing && settings != mutableUiState.value.settings) {
            viewModelScope.launch {
                readerSettingsCollectionRepository.save(settings)
            }
        }
    }

}
