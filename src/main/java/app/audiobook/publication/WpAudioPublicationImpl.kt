package app.audiobook.publication

import android.net.Uri
import app.audio.AudioTimelineLoader
import app.document.LocalizableString
import app.document.TextDirection
import app.json.publication.PublicationMetadataItem
import app.json.publication.RdfaProperty
import app.manifest.WpLinkedResourceData
import app.manifest.WpLocalizableString
import app.manifest.WpManifestData
import app.manifest.WpManifestValidationError
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.audio.AudioTimeline
import com.telnetro.readingsystem.base.PublicationMetadata
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioPublication
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpManifest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * An audiobook published as a web publication: its processed manifest, the spine made of the
 * manifest's reading order, and the navigation, which is loaded once on the first fetch.
 */
internal class WpAudioPublicationImpl(params: PublicationParams) : WpAudioPublication {

    override val hashSignature: String = params.publicationHash

    /** Resolves the manifest's relative URLs; the navigation and audio resources are read through it. */
    val resourceProvider: ResourceProvider = params.resolvedBaseUrlResF

    override val backingResourceProvider: ResourceProvider = params.resourceProvider

    override val manifest: WpManifest

    override val spine: ArrayList<WpAudioDocument>

    override val profiles: List<String>

    override val coverImageUrl: String?

    /** The contents resource of the manifest, else the entry page when it holds a table of contents. */
    override val navigationResourceUrl: Uri?

    override val metadata: PublicationMetadata

    /** The navigation once loaded; NavigationLoader sets it. */
    var publicationNavigation: PublicationNavigation? = null

    /** The navigation load in progress, shared by the fetches that come while it runs. */
    var navigationDeferred: Deferred<TelnetroResult<PublicationNavigation>>? = null

    init {
        val processed = ManifestProcessor.process(params.manifestContent, params.manifestUri, params.entryPage)
        val data = processed.processedManifestData
        manifest = ProcessedManifest(data, processed.validationErrors, resourceProvider, params.manifestUri)
        spine = data.readingOrder.mapIndexedTo(ArrayList()) { index, resource ->
            resource as WpLinkedResourceData
            WpAudioDocument(resource.url, index, resource)
        }
        profiles = data.conformsTo.map { it.toString() }
        val resources = (data.resources + data.links).filterIsInstance<WpLinkedResourceData>()
        coverImageUrl = resources.firstOrNull { it.rel?.contains("cover") == true }?.url
        val entryPage = params.entryPage
        navigationResourceUrl = resources.firstOrNull { it.rel?.contains("contents") == true }?.let { Uri.parse(it.url) }
            ?: entryPage?.takeIf { it.document.select("[role=\"doc-toc\"]").isNotEmpty() }?.url
        metadata = WpPublicationMetadata(data)
    }

    override suspend fun createAudioTimeline(audioDocuments: List<WpAudioDocument>): TelnetroResult<out AudioTimeline> =
        AudioTimelineLoader.buildTimeline(audioDocuments, spine, resourceProvider, hashSignature)

    override suspend fun fetchPublicationNavigation(): TelnetroResult<ReaderPublicationNavigation> {
        publicationNavigation?.let { return TelnetroResult.Success(it) }
        // The navigation document is read from the resource provider, which blocks.
        val deferred = navigationDeferred
            ?: CoroutineScope(Dispatchers.IO).async { NavigationLoader(this@WpAudioPublicationImpl, this@WpAudioPublicationImpl).load() }
                .also { navigationDeferred = it }
        return deferred.await()
    }

    override fun fetchPublicationNavigation(
        onSuccess: (ReaderPublicationNavigation) -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            when (val result = fetchPublicationNavigation()) {
                is TelnetroResult.Success -> onSuccess(result.data)
                is TelnetroResult.Error -> onError(result.exception)
            }
        }
    }
}

/** The processed manifest of a web publication, with what its processing found wrong. */
internal data class ProcessedManifest(
    override val processedManifestData: WpManifestData,
    override val validationErrors: List<WpManifestValidationError>,
    override val manifestResourceProvider: ResourceProvider,
    override val manifestUrl: Uri,
) : WpManifest

/** The titles, languages and identifier of a web publication, as Dublin Core metadata items. */
internal class WpPublicationMetadata(data: WpManifestData) : PublicationMetadata {
    override val titles: List<PublicationMetadataItem> =
        data.name.filterIsInstance<WpLocalizableString>().map { item("title", it.value, it) }
    override val languages: List<PublicationMetadataItem> =
        data.inLanguage.orEmpty().map { item("language", it.toString(), null) }
    override val identifiers: List<PublicationMetadataItem> =
        listOfNotNull(data.id).map { item("identifier", it, null) }
    override val all: List<PublicationMetadataItem> = titles + languages + identifiers

    private fun item(property: String, value: String, source: WpLocalizableString?) = PublicationMetadataItem(
        LocalizableString(
            source?.direction?.let { TextDirection.byValue.value[it.value] },
            source?.language,
            value,
        ),
        null,
        RdfaProperty(property, DUBLIN_CORE),
        emptyList(),
    )

    private companion object {
        const val DUBLIN_CORE = "http://purl.org/dc/elements/1.1/"
    }
}
