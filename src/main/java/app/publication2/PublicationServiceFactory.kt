/*
 * Builds a ReaderRepository from the LCP container, publication retriever, chapter source and
 * lookup source, passing them in that order with no other setup. Each call creates a new instance.
 */
package app.publication2

import app.lcp.LcpContainer
import app.progress.LookupSource
import app.reader6.ReaderRepository
import app.retriever.PublicationRetriever
import app.rights.ChapterSource

public object PublicationServiceFactory {

    public fun createService(
        readium: LcpContainer,
        publicationRetriever: PublicationRetriever,
        copyRightsRepository: ChapterSource,
        fileStateRepository: LookupSource,
    ): ReaderRepository = ReaderRepository(readium, publicationRetriever, copyRightsRepository, fileStateRepository)
}
