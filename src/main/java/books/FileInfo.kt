package books

/** The publication file information, under the name its callers in this package use. */
typealias FileInfo = com.evderio.reader.publication_domain.model.FileInfo
