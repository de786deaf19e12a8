package app.library.model

/** A book as the library's lists show it. */
typealias BookItem = publication.PublicationItem
