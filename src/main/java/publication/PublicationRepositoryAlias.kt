package publication

/** The publication repository, under the name the deep link use case takes it by. */
typealias PublicationRepository = app.publication.PublicationRepository
