package readerui

import androidx.compose.foundation.ScrollState

/** The reader settings panel's own state: where it is scrolled to, kept while the panel closes and opens again. */
class SettingsPanelState {
    val scrollState = ScrollState(0)
}
