package app.publication

/** The library repository; the same as [PublicationRepository]. */
typealias PublicationRepositoryImpl = PublicationRepository
