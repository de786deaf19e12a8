package app.publication.fetch

/** The library fetch preferences, under the name their callers in this package use. */
typealias PublicationFetchPreferences = lg.PublicationFetchPreferences
