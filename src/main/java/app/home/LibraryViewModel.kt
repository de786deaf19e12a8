package app.home

/** The library view model, under the name its callers in this package use. */
typealias LibraryViewModel = app.reading.LibraryViewModel
