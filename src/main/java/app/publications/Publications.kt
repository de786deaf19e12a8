package app.publications

/** A publication of the library list. */
typealias Publication = app.model.BookModel

/** The state of the publication list screen: the publications of the library. */
data class PublicationListState(val publications: List<Publication>)
