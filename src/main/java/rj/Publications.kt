package rj

/** The loaded publications, under the names the engine's responses give them. */
typealias EpubPublication = publication.PublicationData.Epub
typealias PdfPublication = publication.PublicationData.Pdf
