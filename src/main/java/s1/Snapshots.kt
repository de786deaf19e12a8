package s1

/** The snapshot state map (mutableStateMapOf) under the obfuscated name the first commit uses, keyed by chapter title. */
typealias v_2 = androidx.compose.runtime.snapshots.SnapshotStateMap<String, Boolean>
