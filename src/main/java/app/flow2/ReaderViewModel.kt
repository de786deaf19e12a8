/*
 * Keeps the reader typeface screen's state in mutableUiState, which only two collectors fill:
 * stored reader settings replace the settings part, and accessibility settings set three
 * visibility and page-turn flags. User actions never write that state. Each builds a copy of the
 * current ReaderSettingsUi and passes it to applyReaderSettings, which saves it through
 * readerSettingsCollectionRepository. The device toggles write straight to
 * deviceSettingRepository. DisplaySettings restates a ReaderSettingsUi in the accessibility
 * screen's terms.
 */
package app.flow2

import account.DeviceSettingsStore
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.db.ReaderSettingsCollectionRepository
import reader.MiniReaderRepository
import settings.LoadEpubDataSourceContinuation as ReaderColorDefault
import settings.ReaderDirection
import settings.FontType as ReaderFont
import app.reader.state2.ReaderSettingsUi
import app.pager.FontOption
import app.pager.OpenDyslexicFontOption
import app.pager.OriginalFontOption
import app.pager.PageModeOption
import app.pager.ScrollPageOption
import app.pager.SimpleFontOption
import app.pager.TraditionalFontOption
import app.reader6.Custom
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.ModifierSpec
import app.reader6.OriginalAlignment
import app.reader6.RightAlignment
import app.reader6.SelectedColor
import app.reader6.UndefinedColor
import readeroptions.ColorOption
import readersettings.ReaderFlow
import readersettings.ReaderFont as DisplayFont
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
     * Stays true until readerSettingsRepository first emits. Until then applyReaderSettings drops
     * every change, so nothing computed from the default TypefaceUiState is saved.
     */
    private var initializing = true

    /**
     * Follows mutableUiState only while someone subscribes. The action handlers read
     * mutableUiState directly, so they always see the latest collected value.
     */
    val uiState: StateFlow<TypefaceUiState> = mutableUiState
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), TypefaceUiState())

    /**
     * Shared eagerly from construction and false until the repository's first emission.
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
                                    // For any other colour the incoming brightness is ignored and
                                    // the value already in the state is kept.
                                    current.settings.brightness
                                }
                            )
                        )
                    }
                }
                // Cleared on every emission, including null, so a null first value still ends the
                // initializing phase.
                initializing = false
            }
            .launchIn(viewModelScope)

        // Only these three fields come from the accessibility settings; the rest of the state is
        // left untouched.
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
     * The four device toggles save without touching mutableUiState and without the initializing
     * guard used for reader settings.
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

    fun setMiniReaderVisible(visible: Boolean) {
        viewModelScope.launch {
            deviceSettingRepository.updateMiniReaderVisible(visible)
        }
    }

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

    /**
     * Saves only after the first settings emission, and only when the copy differs by equals from
     * the current settings, so picking the font or size already selected writes nothing. The state
     * itself is not changed here.
     */
    internal fun applyReaderSettings(settings: ReaderSettingsUi) {
        if (!initializing && settings != mutableUiState.value.settings) {
            viewModelScope.launch {
                readerSettingsCollectionRepository.save(settings)
            }
        }
    }

    /**
     * Only ScrollPageOption.INSTANCE selects Vertical; every other page mode becomes Horizontal.
     */
    fun onPageModeSelected(option: PageModeOption) = setReadDirection(
        if (option == ScrollPageOption.INSTANCE) ReaderDirection.Vertical else ReaderDirection.Horizontal
    )

    /** Custom is chosen through the custom colour dialog, so it keeps the current colour here. */
    fun onColorSelected(option: ColorOption) {
        val settings = mutableUiState.value.settings
        val readerColor = when (option) {
            // Keeping the colour makes the copy equal to the current settings, so
            // applyReaderSettings saves nothing for Custom.
            ColorOption.Custom -> settings.readerColor
            ColorOption.Light -> app.reader6.ReaderColor.Light
            ColorOption.System -> app.reader6.ReaderColor.System
            ColorOption.Dark -> app.reader6.ReaderColor.Dark
            ColorOption.Night -> app.reader6.ReaderColor.Night
            ColorOption.Sepia -> app.reader6.ReaderColor.Sepia
        }
        applyReaderSettings(settings.copy(readerColor = readerColor))
    }

    /**
     * Any font option not matched below, OriginalFontOption included, maps to Original.
     */
    fun onFontSelected(option: FontOption) = setReaderFont(
        when (option) {
            is OpenDyslexicFontOption -> ReaderFont.OpenDyslexic
            is SimpleFontOption -> ReaderFont.Simple
            is TraditionalFontOption -> ReaderFont.Traditional
            else -> ReaderFont.Original
        }
    )

    /** Back to the defaults of every reader setting. */
    fun onResetReaderSettings() = applyReaderSettings(ReaderSettingsUi())

    fun onFontSizeChange(fontSize: Float) =
        applyReaderSettings(mutableUiState.value.settings.copy(fontScale = fontSize))

    /** Each tap moves to the next alignment: the book's own, justified, left, right, and round again. */
    fun onTextAlignToggle() {
        val settings = mutableUiState.value.settings
        // This when has no else, so a new alignment case needs its own branch to keep the cycle
        // complete.
        val next = when (settings.textAlignment) {
            OriginalAlignment -> JustifyAlignment
            JustifyAlignment -> LeftAlignment
            LeftAlignment -> RightAlignment
            RightAlignment -> OriginalAlignment
        }
        applyReaderSettings(settings.copy(textAlignment = next))
    }

    /** A custom page colour keeps the custom text colour; from a theme the text colour starts undefined. */
    fun onCustomBackgroundColor(color: Color) {
        val settings = mutableUiState.value.settings
        val current = settings.readerColor
        // Compose packs a Color into a ULong, and toLong keeps the bits as they are, so the stored
        // value can be negative.
        val page = SelectedColor(color.value.toLong())
        // Example: from Dark, picking a page colour yields Custom(page, UndefinedColor.INSTANCE);
        // a second pick then replaces only pageColor and keeps the text colour.
        val custom = if (current is Custom) current.copy(pageColor = page) else Custom(page, UndefinedColor.INSTANCE)
        applyReaderSettings(settings.copy(readerColor = custom))
    }

    /** A custom text colour keeps the custom page colour; from a theme the page colour starts undefined. */
    fun onCustomTextColor(color: Color) {
        val settings = mutableUiState.value.settings
        val current = settings.readerColor
        val text = SelectedColor(color.value.toLong())
        // Mirrors the page-colour case: when the colour is already Custom, only textColor changes.
        val custom = if (current is Custom) current.copy(textColor = text) else Custom(UndefinedColor.INSTANCE, text)
        applyReaderSettings(settings.copy(readerColor = custom))
    }

    fun onLetterSpacingChange(letterSpacing: Float) =
        applyReaderSettings(mutableUiState.value.settings.copy(letterSpacing = letterSpacing))

    fun onWordSpacingChange(wordSpacing: Float) =
        applyReaderSettings(mutableUiState.value.settings.copy(wordSpacing = wordSpacing))

    fun onLineHeightChange(lineHeight: Float) =
        applyReaderSettings(mutableUiState.value.settings.copy(lineSpacing = lineHeight))

    /** The settings hold one page margin, so both margin controls set it. */
    fun onMarginsChange(margins: Float) =
        applyReaderSettings(mutableUiState.value.settings.copy(pageMargins = margins))

    /**
     * Both margin handlers write the single pageMargins value, so the control moved last wins.
     */
    fun onPageMarginChange(pageMargin: Float) = onMarginsChange(pageMargin)
}

/** The reader settings in the terms the accessibility settings screen shows them in. */
data class DisplaySettings(
    val readerFlow: ReaderFlow,
    val readerColor: app.reader6.ReaderColor,
    val font: DisplayFont,
    val fontSize: Float,
    val textAlign: ModifierSpec,
    val margins: Float,
    val pageMargin: Float,
    val lineHeight: Float,
    val letterSpacing: Float,
    val wordSpacing: Float,
) {
    /**
     * Only Vertical maps to Scroll, and any other direction shows as Paginated. margins and
     * pageMargin both copy the one pageMargins value.
     */
    constructor(settings: ReaderSettingsUi) : this(
        readerFlow = if (settings.readerDirection == ReaderDirection.Vertical) ReaderFlow.Scroll else ReaderFlow.Paginated,
        readerColor = settings.readerColor,
        font = when (settings.fontType) {
            // The when has no else, so each ReaderFont value needs a display font; OpenDyslexic,
            // Traditional and Simple show as Dyslexic, Serif and Sans.
            ReaderFont.Original -> DisplayFont.Original
            ReaderFont.OpenDyslexic -> DisplayFont.Dyslexic
            ReaderFont.Traditional -> DisplayFont.Serif
            ReaderFont.Simple -> DisplayFont.Sans
        },
        fontSize = settings.fontScale,
        textAlign = settings.textAlignment,
        margins = settings.pageMargins,
        pageMargin = settings.pageMargins,
        lineHeight = settings.lineSpacing,
        letterSpacing = settings.letterSpacing,
        wordSpacing = settings.wordSpacing,
    )
}
