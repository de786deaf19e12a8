package app.engine

/** An entry of the collections menu: a user collection, or the add and remove entries. */
typealias EngineState = publication.CollectionEntry
