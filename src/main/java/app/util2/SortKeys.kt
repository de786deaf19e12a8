package app.util2

/** An item that sorts by its [offset] (SortComparator kind 1). */
interface SortItem {
    val offset: Int
}

/** An item that sorts by its [position] (SortComparator kind 25). */
interface PositionedItem {
    val position: Int
}

/** An item that sorts by its [order] (SortComparator kind 26). */
interface OrderedItem {
    val order: Int
}
