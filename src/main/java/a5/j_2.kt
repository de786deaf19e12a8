package a5

import androidx.datastore.core.DataStore

/**
 * A data store under the obfuscated name the Java component code uses (Java can't see a
 * typealias); it hands every call on to [store].
 */
class j_2<T>(@JvmField val store: DataStore<T>) : DataStore<T> by store
