package app.collection3

/** The user-collection DAO; the same as [SessionStore]. */
typealias CollectionStore = SessionStore

/** A user collection row; the same as [UserCollectionEntity]. */
typealias CollectionUserEntity = UserCollectionEntity

/** The user-collection DAO; the same as [SessionStore]. */
typealias ReaderState = SessionStore
