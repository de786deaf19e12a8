/*
 * Builds the table-of-contents navigation for an audio publication and stores it on a target
 * publication. When the source has a navigation resource URL, `load` fetches that document and
 * parses it with Jsoup. It then hands the first element with role doc-toc to TocBuilder and wraps
 * the resulting collection in a PublicationNavigation. Without such a URL, it builds a flat TOC
 * with one entry per spine document that has a name. Only a Success result is written to the
 * target, and the source's navigationDeferred is cleared after the work finishes, including on
 * cancellation.
 */
package app.audiobook.publication

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.formatadapter.wpaudiobook.AudioPublicationErrorType
import com.telnetro.readingsystem.formatadapter.wpaudiobook.AudioPublicationException
import org.jsoup.Jsoup
import kotlin.coroutines.cancellation.CancellationException

/**
 * Parse the navigation information from the [sourcePublication] publication and
 * set it onto the [targetPublication] publication.
 */
internal class NavigationLoader(
    private val sourcePublication: WpAudioPublicationImpl,
    private val targetPublication: WpAudioPublicationImpl
) {
    /**
     * Fetch and parse failures in the navigation-document branch become an Error result instead of
     * propagating; only a CancellationException is rethrown to the caller.
     */
    suspend fun load(): TelnetroResult<PublicationNavigation> {
        val source = sourcePublication
        val target = targetPublication

        val navigationResult: TelnetroResult<PublicationNavigation>
        // The hash comes from the source but the spine comes from the target, so every spine index
        // in the result refers to the target's spine.
        val publicationHash = source.hashSignature
        val spine = target.spine
        val navigationResourceUrl = source.navigationResourceUrl

        if (navigationResourceUrl != null) {
            navigationResult = try {
                // Fetch the navigation document
                val navigationDocResponse = source.resourceProvider.fetch(
                    navigationResourceUrl.toString()
                )

                // Store the navigation document contents
                val navigationDocStr = navigationDocResponse.asBytes().toString(
                    charset = sk.a_2.a
                )

                // Using the response metadata URL as the Jsoup base URI lets relative hrefs in the
                // document resolve against the location the bytes actually came from.
                val navigationDocument = Jsoup.parse(
                    navigationDocStr,
                    navigationDocResponse.getMetadata().url
                )

                val tocBuilder = TocBuilder(
                    publication = navigationDocument,
                    baseUri = navigationResourceUrl,
                    audioDocuments = spine,
                    publicationHashSignature = publicationHash
                )

                // This list stays empty if there is no doc-toc element or the builder returns
                // null. The result is still Success in that case, unlike the fallback branch,
                // which returns an Error when it finds nothing.
                val tocNavigation = ArrayList<TocCollection>()

                // Parse the TOC navigation collection
                val tocCollectionElement = navigationDocument.select(
                    "[role=\"doc-toc\"]"
                ).first()
                // Only the first element matching role="doc-toc" is used; any later matches are
                // ignored.
                if (tocCollectionElement != null) {
                    val collection = tocBuilder.parseNavigationCollection(
                        tocCollectionElement,
                        NavigationCollectionType.TOC
                    )

                    if (collection != null) {
                        tocNavigation.add(collection)
                    }
                }

                TelnetroResult.Success(
                    data = PublicationNavigation(
                        tocNavigation = tocNavigation,
                        hashSignature = publicationHash
                    )
                )
            } catch (e: CancellationException) {
                // The deferred is cleared here as well, because the rethrow skips the clearing at
                // the end of the method.
                source.navigationDeferred = null
                throw e
            } catch (e: Exception) {
                // The cause is not kept: every non-cancellation failure, whether from fetch,
                // decoding, parsing or TocBuilder, is reported as INVALID_NAVIGATION_DOCUMENT.
                TelnetroResult.Error(
                    exception = AudioPublicationException(
                        errorType = AudioPublicationErrorType.INVALID_NAVIGATION_DOCUMENT,
                        message = "The publication does not have a valid navigation document"
                    )
                )
            }
        } else {
            // The publication does not have a navigation document.
            // Build a basic TOC navigation based on the reading order
            // of the spine items.
            val basicToc = ArrayList<TocItem>()

            // The spine position serves as both id and spineIndex. For example, with three spine
            // documents where only the second has no name, the items get ids 0 and 2, so ids can
            // have gaps.
            for ((index, audioDocument) in spine.withIndex()) {
                // Only the first entry of the linked resource's name list is used as the title. A
                // null name list means no TOC item for that document.
                val title = audioDocument
                    .linkedResource
                    .name
                    ?.get(0)

                // Fallback items are flat leaves: they have no children, no locator href, a page
                // number of 0, and they point at their spine entry by index.
                val item = title?.let { tit ->
                    TocItem(
                        id = index,
                        pageNumber = 0,
                        children = emptyList(),
                        locatorHref = null,
                        spineIndex = index,
                        textContent = tit.value,
                        publicationHashSignature = publicationHash
                    )
                }

                if (item != null) {
                    basicToc.add(item)
                }
            }

            // If no spine document has a name, there is nothing to navigate to, so the result is
            // an Error rather than an empty TOC.
            navigationResult = if (basicToc.isNotEmpty()) {
                TelnetroResult.Success(
                    PublicationNavigation(
                        tocNavigation = listOf(
                            TocCollection(
                                basicToc,
                                null,
                                NavigationCollectionType.TOC,
                                publicationHash
                            )
                        ),
                        hashSignature = publicationHash
                    )
                )
            } else
                TelnetroResult.Error(
                    exception = AudioPublicationException(
                        errorType = AudioPublicationErrorType.INVALID_NAVIGATION_DOCUMENT,
                        message = "The publication does not have any navigation document"
                    )
                )
        }

        // Publish successful results
        if (navigationResult is TelnetroResult.Success) {
            // On an Error result, the target keeps whatever navigation it had before.
            target.publicationNavigation = navigationResult.data
        }

        // This line runs for both Success and Error results, so a failed load still clears the
        // pending deferred.
        source.navigationDeferred = null

        return navigationResult
    }
}
