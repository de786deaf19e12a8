package library

/** The "new collection" entry of the collection menu. */
typealias NewCollectionItem = app.collections.ui.CreateCollectionItem
