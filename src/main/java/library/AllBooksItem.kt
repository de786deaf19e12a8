package library

/** The "All e-books" entry of the collection menu, which filters no book out. */
typealias AllBooksItem = publication.CollectionAddItem
