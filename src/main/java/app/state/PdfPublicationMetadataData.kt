package app.state

/** The metadata of a loaded PDF as the reading engine sends it. */
typealias PdfPublicationMetadataData = PageListState
