package app.reading

/** The library view model, under the name its menu actions extend it by. */
typealias CollectionMenuAgent = LibraryViewModelBase
