package failure

/** The decoding failure, under the name its callers in this package use. */
typealias DecodingException = app.fetch.DecodingException
