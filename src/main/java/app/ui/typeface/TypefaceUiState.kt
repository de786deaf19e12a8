package app.ui.typeface

import app.reader.state2.ReaderSettingsUi

/**
 * The app and accessibility settings screen: the reader settings and the accessibility switches,
 * which start as the settings store's defaults (toolbar labels shown, highlight borders hidden,
 * volume buttons not turning pages).
 */
data class TypefaceUiState(
    val settings: ReaderSettingsUi = ReaderSettingsUi(),
    val toolBarLabelsVisible: Boolean = true,
    val highlightBordersVisible: Boolean = false,
    val volumeButtonTurnPagesEnabled: Boolean = false,
) { val displaySettings: app.flow2.DisplaySettings get() = app.flow2.DisplaySettings(settings) }
