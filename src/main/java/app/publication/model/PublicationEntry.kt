package app.publication.model

/** A library entry as the publication repository lists it. */
typealias PublicationEntry = app.model.BookModel
