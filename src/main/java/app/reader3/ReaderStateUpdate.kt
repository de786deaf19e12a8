/*
 * Writes reader settings into the owner's state flow g, with mode choosing how readerSettingsUi is
 * read. Mode 0 takes an AccessibilitySettingsState and replaces the accessibility settings. Any
 * other mode takes a pair of UI settings and a font scale, and stores the UI settings with a
 * computed font scale.
 */
package app.reader3

import app.reader.state2.AccessibilitySettingsState
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.ReaderSettingsUi
import app.database2.CustomFontScale
import app.database2.FontScaleValue
import app.reader.settings.FontTypeDefault
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

/**
 * mode is fixed at construction and selects the branch update takes each time it is called.
 */
class ReaderStateUpdate(
    private val mode: Int,
    val owner: com.google.android.material.datepicker.c_2,
    val readerSettingsUi: Any?
) {
    /**
     * The casts are unchecked because readerSettingsUi is Any? and generic arguments are erased. A
     * value of the wrong class for the mode throws ClassCastException at the cast, while wrong
     * generic arguments are not caught there.
     */
    @Suppress("UNCHECKED_CAST")
    fun update() {
        when (mode) {
            0 -> {
                val settings = readerSettingsUi as AccessibilitySettingsState
                (owner.g as MutableStateFlow<ReaderSettingsFullState>).update {
                    it.copy(
                        accessibilitySettingsUi = settings
                    )
                }
            }
            else -> {
                val pair = readerSettingsUi as Pair<ReaderSettingsUi?, FontScaleValue?>
                // When the pair carries no UI settings, the state is left unchanged.
                val uiSettings = pair.first ?: return
                val fontScaleValue = pair.second
                // The default font type forces a scale of 1.0. Otherwise a CustomFontScale keeps
                // its own value, so a custom 1.3 stays 1.3, and any other value, including null,
                // gives -1.0.
                val actualFontScale = if (uiSettings.fontType == FontTypeDefault) {
                    1.0f
                } else {
                    if (fontScaleValue is CustomFontScale) fontScaleValue.value else -1.0f
                }
                (owner.g as MutableStateFlow<ReaderSettingsFullState>).update {
                    // Only the UI settings are replaced; the other fields of the full state keep
                    // their values.
                    it.copy(
                        readerSettingsUi = uiSettings.copy(
                            fontScale = actualFontScale
                        ),
                    )
                }
            }
        }
    }
}
