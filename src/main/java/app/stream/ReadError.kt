package app.stream

/** A failure reading a publication's content, under the name the import errors use. */
typealias ReadError = app.read.ErrorInfo
