package app.booklist

/** The base of the view models that list books and handle their menus. */
typealias BookListViewModel = app.reading.LibraryViewModelBase
