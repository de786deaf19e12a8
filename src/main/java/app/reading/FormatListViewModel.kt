package app.reading

/** The library's book-list view models, as the format chooser names the one it answers to. */
typealias FormatListViewModel = LibraryViewModelBase
