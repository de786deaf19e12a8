package publications

/** The publication repository, under the name its callers in this package use. */
typealias PublicationRepository = app.publication.PublicationRepository
