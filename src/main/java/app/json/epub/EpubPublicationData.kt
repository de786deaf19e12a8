package app.json.epub

import app.json.epub.metadata.EpubPublicationMetadataData
import app.json.publication.ContentDocumentData
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior

/** An opened EPUB as the reading engine describes it: layout preferences, spine, cover and metadata. */
data class EpubPublicationData(
    val defaultLayout: ContentLayout,
    val hashSignature: String,
    val pageProgressionDirection: PageProgressionDirection,
    val preferredFlowMode: PreferredFlowMode,
    val preferredOrientation: PreferredOrientation,
    val preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior,
    val spine: List<ContentDocumentData>,
    val coverImageUrl: String?,
    val metadata: EpubPublicationMetadataData,
)
