/*
 * Turns a ResourceProvider into a WpAudioPublicationImpl by locating the publication manifest.
 * `load` first tries publication.json as a manifest. If that throws, it falls back to treating
 * index.html as an HTML entry page, and if both fail it raises a single PARSE_ERROR that carries
 * both messages. The HTML path resolves the entry page against the provider's base URL and honours
 * a `<base>` element. It then takes the manifest from a `<link rel="publication">` (an inline
 * fragment or a fetched URL) or from an ld+json script. Both paths end by building
 * PublicationParams with a BaseUrlResourceProvider rooted at the manifest URI.
 */
package app.audiobook.publication

import android.net.Uri
import android.util.Log
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.WebViewLogLevel
import org.jsoup.Jsoup
import uriutils.UriUtils
import miledex.model.WpPublicationEntryPage
import miledex.model.WpPublicationErrorType
import miledex.model.WpPublicationException

/**
 * The class holds no state; every entry point is a companion function.
 */
internal abstract class PublicationLoader {

    companion object {

        /**
         * fetchMetadata acts as an existence probe. Because loadFromManifest also runs inside the
         * first try, any failure in it also triggers the index.html fallback. Passing false for
         * generateIndexHtmlFallback makes loadFromManifest try to attach index.html as the entry
         * page.
         */
        @Throws(WpPublicationException::class)
        fun load(
            resourceProvider: ResourceProvider,
            hashSignature: String
        ): WpAudioPublicationImpl {
            // Either we load from the publication.json, or
            // fall back to index.html.

            // First, try to load publication.json
            try {
                resourceProvider.fetchMetadata("publication.json")
                return loadFromManifest(
                    resourceProvider = resourceProvider,
                    manifestUrl = "publication.json",
                    publicationHash = hashSignature,
                    generateIndexHtmlFallback = false
                )

            } catch (error: Exception) {
                // Only the text of each failure is kept; neither exception is attached as a cause
                // to the final error.
                val publicationJsonError = error.toString()
                try {
                    resourceProvider.fetchMetadata("index.html")
                    return loadFromHtmlEntryPage(
                        resourceProvider = resourceProvider,
                        entryPageUrl = "index.html",
                        publicationHash = hashSignature
                    )

                } catch (error2: Exception) {
                    val indexHtmlError = error2.toString()
                    throw WpPublicationException(
                        type = WpPublicationErrorType.PARSE_ERROR,
                        errorMessage = "Failed to load WpPublication from publication.json or index.html. \"publication.json\" error: $publicationJsonError, \"index.html\" error: $indexHtmlError"
                    )
                }
            }
        }

        /**
         * A bad entry URL raises INVALID_RESOURCE_URL, and the absence of both a publication link
         * and an ld+json script raises MANIFEST_NOT_FOUND. Fetching or parsing the entry page
         * itself is not wrapped, so those exceptions propagate as thrown.
         */
        @Throws(WpPublicationException::class)
        fun loadFromHtmlEntryPage(
            resourceProvider: ResourceProvider,
            entryPageUrl: String,
            publicationHash: String
        ): WpAudioPublicationImpl {
            val baseUriRaw = resourceProvider.baseUrl

            // The provider's base URL is resolved with no base of its own. When the provider has
            // none, the entry page URL below is resolved with a null base.
            val baseUri = if (baseUriRaw != null) {
                UriUtils.resolve(
                    baseUri = null,
                    uri = baseUriRaw
                )
            } else null

            // Resolve a relative entry page URL if provided
            val entryPageUri = try {
                // Only failures in resolution or normalization are converted here; the fetch that
                // follows is outside this try.
                UriUtils.normalize(
                    UriUtils.resolve(
                        baseUri = baseUri,
                        uri = entryPageUrl
                    )
                )
            } catch (error: Exception) {
                throw WpPublicationException(
                    type = WpPublicationErrorType.INVALID_RESOURCE_URL,
                    errorMessage = "Invalid Primary Entry Page URL specified: $entryPageUrl"
                )
            }

            // Fetch the publication content
            val entryPageContent = resourceProvider.fetch(entryPageUri.toString())

            // Store the publication contents
            val entryPageContentStr = entryPageContent.asBytes().toString(
                charset = sk.a_2.a
            )

            // Transform the entry page to a document
            val doc = Jsoup.parse(entryPageContentStr, entryPageContent.getMetadata().url)

            // Try to resolve the base URI defined in the document
            var manifestUri = entryPageUri
            var manifestResolvedBaseUri: Uri? = null

            // Only the first `<base>` element counts. Its resolved href replaces manifestUri, so a
            // relative publication link below resolves against `<base>` rather than against the
            // entry page location.
            var baseUrl = doc.getElementsByTag("base").first()?.attr("href")
            if (baseUrl != null) {
                try {
                    manifestResolvedBaseUri = UriUtils.resolve(
                        baseUri = manifestUri,
                        uri = baseUrl
                    )

                    manifestResolvedBaseUri = UriUtils.normalize(manifestResolvedBaseUri)
                    manifestUri = manifestResolvedBaseUri

                } catch (error: Exception) {
                    // An invalid `<base>` href is not fatal: it is only logged, and manifestUri
                    // stays the entry page URI.
                    val baseUrlError = WpPublicationException(
                        type = WpPublicationErrorType.PARSE_ERROR,
                        errorMessage = "<base> element in the primary entry page has an invalid href: $baseUrl. Reason: $error"
                    )

                    // The message is logged only when the configured level's ordinal is at or
                    // below ERROR's ordinal.
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.ERROR.ordinal) {
                        Log.e("TelnetroReaderFramework", baseUrlError.toString())
                    }
                }
            }

            // Find the manifest

            baseUrl = doc.select("link[rel=\"publication\"]").first()?.attr("href")
            // baseUrl is reused here to hold the publication link's href rather than the `<base>`
            // href.
            var manifestContent: String?
            if (baseUrl != null) {
                // Check if the href begins with a hash sign (for example "#publication")
                if (baseUrl.startsWith('#')) {
                    // A publication manifest node was found in the primary entry page
                    // which contains the manifest data (publication.json)

                    manifestContent = null

                    // The fragment after the hash sign is looked up as an element id, so "#publication"
                    // selects the element whose id is publication.
                    val el = doc.getElementById(baseUrl.substring(1))
                    if (manifestContent == null && el != null) {
                        // Jsoup's data() returns the element's raw data content, such as script
                        // text, rather than its rendered text.
                        manifestContent = el.data()
                    }

                    // This throws when no element in the page has the id named after the hash
                    // sign.
                    if (manifestContent == null) {
                        throw WpPublicationException(
                            type = WpPublicationErrorType.INVALID_RESOURCE_URL,
                            errorMessage = "Failed to fetch the publication manifest from the <link rel=\"publication\"> element with href: $baseUrl",
                        )
                    }

                } else {
                    // Resolution, normalization, fetch and decoding errors for an external
                    // manifest are all reported as INVALID_RESOURCE_URL, with the original error
                    // included as text.
                    try {
                        // Resolve a relative manifest URL if provided
                        manifestUri = UriUtils.resolve(
                            baseUri = manifestUri,
                            uri = baseUrl
                        )

                        // manifestUri now points at the fetched manifest, so the
                        // BaseUrlResourceProvider below resolves relative manifest URLs against
                        // the manifest's own location.
                        manifestUri = UriUtils.normalize(manifestUri)

                        // There is a <link rel="publication"> element with a valid href attribute that we used to load a manifest
                        val manifestFetchResponse = resourceProvider.fetch(manifestUri.toString())
                        val publicationJsonStr = manifestFetchResponse.asBytes().toString(
                            charset = sk.a_2.a
                        )

                        manifestContent = publicationJsonStr

                    } catch (error: Exception) {
                        throw WpPublicationException(
                            type = WpPublicationErrorType.INVALID_RESOURCE_URL,
                            errorMessage = "Failed to fetch the publication manifest from the <link rel=\"publication\"> element with href: $baseUrl. Reason: $error",
                        )
                    }
                }
            } else {
                // Try to find <script type="application/ld+json"> with the manifest content instead.
                val manifestNode = doc.select("script[type=\"application/ld+json\"]").first()

                // Only the first ld+json script is considered, and its content is not checked to
                // be JSON at this point.
                if (manifestNode == null) {
                    throw WpPublicationException(
                        type = WpPublicationErrorType.MANIFEST_NOT_FOUND,
                        errorMessage = "Unable to find <link rel=\"publication\" /> or <script type=\"application/ld+json\"> in primary entry page containing the Publication Manifest.",
                    )
                }

                manifestContent = manifestNode.data()
            }

            // Create a base URL provider that will resolve all relative URLs in the manifest
            // based on the location of the manifest.
            val baseUrlResF = BaseUrlResourceProvider(
                resourceProvider = resourceProvider,
                baseUrl = manifestUri.toString()
            )

            // isGeneratedMetadata is false on this path. For an inline or ld+json manifest,
            // manifestUri is still the entry page URI, or the `<base>` URI if one resolved.
            val params = PublicationParams(
                resourceProvider = resourceProvider,
                isGeneratedMetadata = false,
                entryPage = WpPublicationEntryPage(entryPageUri, doc),
                publicationHash = publicationHash,
                resolvedBaseUrlResF = baseUrlResF,
                manifestUri = manifestUri,
                manifestContent = manifestContent,
            )

            return WpAudioPublicationImpl(params)
        }

        /**
         * Only URL resolution failures are converted to WpPublicationException; a failing fetch or
         * decode of the manifest propagates as thrown.
         */
        @Throws(WpPublicationException::class)
        fun loadFromManifest(
            resourceProvider: ResourceProvider,
            manifestUrl: String,
            publicationHash: String,
            generateIndexHtmlFallback: Boolean
        ): WpAudioPublicationImpl {
            // Resolve a relative manifest URL if provided
            var manifestUri = try {
                // This repeats the provider base URL resolution used by the HTML path, so both
                // paths resolve relative names the same way.
                val baseF = resourceProvider.baseUrl
                val baseUri = if (baseF != null) {
                    UriUtils.resolve(
                        baseUri = null,
                        uri = baseF,
                    )
                } else null

                UriUtils.normalize(
                    UriUtils.resolve(
                        baseUri = baseUri,
                        uri = manifestUrl
                    )
                )
            } catch (error: Exception) {
                throw WpPublicationException(
                    type = WpPublicationErrorType.INVALID_RESOURCE_URL,
                    errorMessage = "Invalid manifest URL specified: $manifestUrl"
                )
            }

            // Fetch the publication content
            val manifestResponse = resourceProvider.fetch(manifestUri.toString())

            // Store the publication contents
            val publicationJsonStr = manifestResponse.asBytes().toString(
                charset = sk.a_2.a
            )

            // Create a base URL provider that resolves resources relative to the
            // manifest URL.
            val baseUrlReF = BaseUrlResourceProvider(
                resourceProvider = resourceProvider,
                baseUrl = manifestUri.toString(),
            )

            // entryPage stays null when generateIndexHtmlFallback is true or when any step of
            // loading index.html fails.
            var entryPage: WpPublicationEntryPage? = null
            if (!generateIndexHtmlFallback) {
                entryPage = try {
                    // This probe throws when index.html is absent, which the catch below turns
                    // into a null entry page.
                    resourceProvider.fetchMetadata("index.html")

                    val baseF = resourceProvider.baseUrl
                    val baseUri = if (baseF != null) {
                        UriUtils.resolve(
                            baseUri = null,
                            uri = baseF,
                        )
                    } else null

                    // index.html is resolved against the provider's base URL, not against the
                    // manifest URI.
                    val entryPageUri = UriUtils.normalize(
                        UriUtils.resolve(
                            baseUri = baseUri,
                            uri = "index.html"
                        )
                    )

                    // Fetch the index.html content
                    val indexHtmlFetchResponse = resourceProvider.fetch(entryPageUri.toString())

                    // Store the index.html contents
                    val indexHtmlStr = indexHtmlFetchResponse.asBytes().toString(
                        charset = sk.a_2.a
                    )

                    // Transform the index.html to a document
                    val document = Jsoup.parse(indexHtmlStr, indexHtmlFetchResponse.getMetadata().url)
                    WpPublicationEntryPage(entryPageUri, document)
                } catch (e: Exception) {
                    // Failures here are swallowed on purpose, since the manifest alone is enough
                    // to build the publication.
                    null
                }
            }

            // Unlike the HTML entry page path, this path sets isGeneratedMetadata to true.
            val params = PublicationParams(
                resourceProvider = resourceProvider,
                isGeneratedMetadata = true,
                entryPage = entryPage,
                publicationHash = publicationHash,
                resolvedBaseUrlResF = baseUrlReF,
                manifestUri = manifestUri,
                manifestContent = publicationJsonStr,
            )

            return WpAudioPublicationImpl(params)
        }
    }
}
