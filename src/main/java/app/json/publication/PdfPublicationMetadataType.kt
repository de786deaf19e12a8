package app.json.publication

/**
 * The kind of metadata a PDF publication carries; the engine has only the one.
 */
enum class PdfPublicationMetadataType {
    PDF_PUBLICATION_METADATA,
}
