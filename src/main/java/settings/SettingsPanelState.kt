package settings

/** The reader settings panel's state, as the key event dispatcher names it. */
typealias SettingsPanelState = app.reader.state2.ReaderSettingsFullState
