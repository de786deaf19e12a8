package library

/** A book of the library list, as the collection and search screens hand it to their view models. */
typealias BookItem = publication.PublicationItem
