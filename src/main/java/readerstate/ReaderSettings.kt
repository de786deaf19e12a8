package readerstate

/** The reader's display settings: the reader state's ReaderSettingsUi. */
typealias ReaderSettings = app.reader.state2.ReaderSettingsUi
