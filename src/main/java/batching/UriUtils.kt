package batching

import collection.ListMultimap

/** Batching of relation look-ups. */
object UriUtils {
    /** SQLite's long-standing default limit of bound parameters in one statement. */
    private const val MAX_BIND_PARAMETERS = 999

    /**
     * Hands the keys of [map] to [fetch] in chunks of at most 999, each in a map of its own. When
     * [isRelationCollection] is set the chunk maps share the caller's values, which [fetch] fills
     * in place; otherwise each chunk starts with null values and what [fetch] stores is copied
     * back into [map].
     */
    @Suppress("UNCHECKED_CAST")
    fun <K, V> queryInChunks(
        map: ListMultimap<K, V>,
        isRelationCollection: Boolean,
        fetch: (ListMultimap<K, Any?>) -> Unit,
    ) {
        var chunk = ListMultimap<K, Any?>(MAX_BIND_PARAMETERS)
        fun flush() {
            fetch(chunk)
            if (!isRelationCollection) {
                for (key in chunk.keySet()) map.put(key, chunk[key] as V)
            }
            chunk = ListMultimap(MAX_BIND_PARAMETERS)
        }
        for (key in map.keySet().keyList) {
            chunk.put(key, if (isRelationCollection) map[key] else null)
            if (chunk.size == MAX_BIND_PARAMETERS) flush()
        }
        if (chunk.size > 0) flush()
    }
}
