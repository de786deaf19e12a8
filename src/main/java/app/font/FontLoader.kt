package app.font

/** The app's preference-store maker, under the name some callers import it by. */
typealias FontLoader = app.storage.FontLoader
