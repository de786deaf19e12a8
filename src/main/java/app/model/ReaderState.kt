package app.model

import app.json.publication.PublicationMetadataItem

/**
 * The metadata of a loaded publication as the reading engine sends it: every item ([a]), the
 * positions in it of the identifiers ([b]), languages ([c]) and titles ([d]), and [e], what the
 * kind of publication adds (the metadata type of a PDF, the unique identifier of an EPUB).
 */
open class ReaderState(
    @JvmField val a: List<PublicationMetadataItem>,
    @JvmField val b: List<Int>,
    @JvmField val c: List<Int>,
    @JvmField val d: List<Int>,
    @JvmField val e: Any?,
) {
    val all: List<PublicationMetadataItem> get() = a
    val allItems: List<PublicationMetadataItem> get() = a
    val identifierIndexes: List<Int> get() = b
    val languageIndexes: List<Int> get() = c
    val titleIndexes: List<Int> get() = d
}
