package collections

/**
 * The shared empty list under the name the Java callers use; it hands every call on to
 * [wj.EmptyEntryList], so it holds nothing and equals every other empty list.
 */
object EmptyEntryList : List<Nothing> by wj.EmptyEntryList, RandomAccess, java.io.Serializable {
    private fun readResolve(): Any = EmptyEntryList
}
