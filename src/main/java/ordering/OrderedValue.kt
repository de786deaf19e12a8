package ordering

/** Something ordered by its [value]. */
interface OrderedValue {
    val value: Comparable<*>?
}
