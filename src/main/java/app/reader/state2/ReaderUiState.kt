package app.reader.state2

import menu.ReaderMenuSelection
import app.ui3.UiHelpers

// Separate data class for panel states
data class ReaderUiState(
    val readerMenuSelected: ReaderMenuSelection?,
    val readerSettingsPanelVisibility: Boolean,
    val errorDialogState: ErrorDialogState?,
    val navigationEvent: UiHelpers
)
