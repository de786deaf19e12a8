package reading

/** Reading the content failed because it could not be reached, under the name the retriever uses. */
typealias ResourceWrapper = app.read.ErrorWithCause
