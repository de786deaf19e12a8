package links

/** The stored publication URL preference, under the name the preference edits use. */
typealias UrlHolder = app.publication.PublicationUrlPreferences
