package app.json.epub.metadata

import app.json.publication.PublicationMetadataItem

/**
 * The metadata of an EPUB as the reading engine sends it: every item, and the positions in [all]
 * of the identifiers, languages and titles.
 */
data class EpubPublicationMetadataData(
    val all: List<PublicationMetadataItem>,
    val identifierIndexes: List<Int>,
    val languageIndexes: List<Int>,
    val titleIndexes: List<Int>,
    val uniqueIdentifier: PublicationMetadataItem?,
)
