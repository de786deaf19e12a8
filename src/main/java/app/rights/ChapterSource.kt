package app.rights

/** The copy rights of the open publication, under the name the publication services use. */
typealias ChapterSource = app.copyrights.ChapterSource
