package dao

/** The DAO of the user's collections; the same as app.collection3.CollectionRepository. */
typealias UserCollectionDao = app.collection3.CollectionRepository
