package errors

/** The mapping of asset errors to publication errors, under the name its callers in this package use. */
typealias PublicationError = app.publication.errors.PublicationErrorMapper
