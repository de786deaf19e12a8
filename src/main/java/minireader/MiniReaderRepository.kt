package minireader

/** The mini reader repository, under the name its callers in this package use. */
typealias MiniReaderRepository = reader.MiniReaderRepository
