package collect

object EntryMap {
    /**
     * Builds a map of [size] entries from [entries], which holds key, value, key, value, ... A key given twice
     * is an error.
     */
    @JvmStatic
    fun create(size: Int, entries: Array<Any?>, unused: Any?): Map<Any, Any> {
        val map = LinkedHashMap<Any, Any>(size)
        for (i in 0 until size) {
            val key = entries[2 * i]!!
            val value = entries[2 * i + 1]!!
            require(map.put(key, value) == null) { "duplicate key: $key" }
        }
        return java.util.Collections.unmodifiableMap(map)
    }
}
