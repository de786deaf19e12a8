package app.search2

/** A publication found by the library search. */
typealias Entry = publication.PublicationItem
