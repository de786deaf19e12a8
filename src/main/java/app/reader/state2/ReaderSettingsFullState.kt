/*
 * Pairs the reader's display settings with its accessibility settings in one immutable value.
 */
package app.reader.state2

data class ReaderSettingsFullState(
    val readerSettingsUi: ReaderSettingsUi,
    val accessibilitySettingsUi: AccessibilitySettingsState,
)
