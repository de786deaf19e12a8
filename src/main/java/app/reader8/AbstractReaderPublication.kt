package app.reader8

/**
 * The name the EPUB and PDF publications give their common base.
 */
typealias AbstractReaderPublication = ReaderPublicationImpl
