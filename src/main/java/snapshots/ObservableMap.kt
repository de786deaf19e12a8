package snapshots

/** A map whose reads and writes composition observes. */
typealias ObservableMap<K, V> = androidx.compose.runtime.snapshots.SnapshotStateMap<K, V>
