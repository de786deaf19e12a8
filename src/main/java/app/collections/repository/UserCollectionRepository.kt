package app.collections.repository

/** The repository of the user's collections, under the name the shelf sync takes it by. */
typealias UserCollectionRepository = app.collections.UserCollectionRepository
