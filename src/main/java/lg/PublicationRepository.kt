package lg

/** The user's library; the same as domain.PublicationRepository. */
typealias PublicationRepository = domain.PublicationRepository
