package app.collections

/** The user collection repository, under the name the collection module provides it by. */
typealias ReaderSettings = UserCollectionRepository
