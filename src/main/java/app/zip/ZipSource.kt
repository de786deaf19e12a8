package app.zip

import app.json.epub.metadata.EpubPublicationMetadataData
import app.json.publication.PublicationMetadataItem
import app.model.ReaderState

/** The metadata of a loaded EPUB, with its unique identifier when it declares one. */
class ZipSource(
    all: List<PublicationMetadataItem>,
    identifierIndexes: List<Int>,
    languageIndexes: List<Int>,
    titleIndexes: List<Int>,
    val uniqueIdentifier: PublicationMetadataItem?,
) : ReaderState(all, identifierIndexes, languageIndexes, titleIndexes, uniqueIdentifier) {
    constructor(data: EpubPublicationMetadataData) :
        this(data.all, data.identifierIndexes, data.languageIndexes, data.titleIndexes, data.uniqueIdentifier)
}
