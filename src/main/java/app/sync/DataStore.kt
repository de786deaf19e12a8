package app.sync

/** A store of typed data. */
typealias DataStore<T> = androidx.datastore.core.DataStore<T>
