package sorting

/** An entry at [index] of its list. */
interface IndexedEntry {
    val index: Int
}
