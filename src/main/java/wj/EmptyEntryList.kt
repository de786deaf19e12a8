package wj

/**
 * The shared empty list that the first commit's code names (the standard library's own is internal); it
 * holds nothing and equals every other empty list.
 */
object EmptyEntryList : List<Nothing> by emptyList(), RandomAccess, java.io.Serializable {
    private fun readResolve(): Any = EmptyEntryList
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()
    override fun hashCode(): Int = 1
    override fun toString(): String = "[]"
}
