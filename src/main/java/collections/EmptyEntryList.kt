package collections

/**
 * The shared empty list under the name the Java callers use; it hands every call on to
 * [wj.EmptyEntryList], so it holds nothing and equals every other empty list.
 */
object EmptyEntryList : List<Nothing> by wj.EmptyEntryList, RandomAccess, java.io.Serializable {
    override fun equals(other: Any?): Boolean = other is List<*> && other.isEmpty()
    override fun hashCode(): Int = 1
    override fun toString(): String = "[]"
    private fun readResolve(): Any = EmptyEntryList
}
