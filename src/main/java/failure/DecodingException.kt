package failure

/** The content was read but could not be decoded, under the name its callers in this package use. */
typealias DecodingException = app.read.InvalidPublicationError
