package app.audiobook.publication

import android.net.Uri
import com.telnetro.core.io.ResourceProvider
import miledex.model.WpPublicationEntryPage

/**
 * What a loader found for a web publication: the provider it read from, the manifest's location
 * and text, the entry page when there is one, and a provider that resolves the manifest's relative
 * URLs. [isGeneratedMetadata] is true when the manifest was loaded directly rather than found
 * through an entry page.
 */
internal data class PublicationParams(
    val resourceProvider: ResourceProvider,
    val isGeneratedMetadata: Boolean,
    val entryPage: WpPublicationEntryPage?,
    val publicationHash: String,
    val resolvedBaseUrlResF: ResourceProvider,
    val manifestUri: Uri,
    val manifestContent: String,
)
