/*
 * Carries one PublicationRepository, which PublicationLoader reads and casts to
 * PublicationRepositoryImpl.
 */
package app.library.download

import domain.PublicationRepository

class PublicationRepositoryHolder(val publicationRepository: PublicationRepository)
