package entries

/** The maps a holder is built from. */
typealias EntryHolder = Map<*, *>

/** The empty list handed back where there are no entries. */
val EmptyEntryList: List<Nothing> = emptyList()

/** An entry of a navigation back stack. */
typealias StackEntry = androidx.navigation.NavBackStackEntry
