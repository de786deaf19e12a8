package domain

/** When the library was last fetched; the same as lg.PublicationFetchPreferences. */
typealias PublicationFetchPreferences = lg.PublicationFetchPreferences
