package library

/** The library's sort setting, as the stored-preference edits take it: its key is sortTypePreference. */
internal typealias Store = app.repository.LibrarySortSettingsImpl
