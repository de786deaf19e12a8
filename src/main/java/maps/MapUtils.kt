package maps

import collection.ListMultimap

/** Map helpers of the relation loaders. */
object MapUtils {
    /** The value stored for [key]; throws NoSuchElementException when the map has none. */
    @JvmStatic
    fun <K, V> getValue(key: K, map: ListMultimap<K, V>): V {
        if (!map.containsKey(key)) throw NoSuchElementException("Key $key is missing in the map.")
        @Suppress("UNCHECKED_CAST")
        return map[key] as V
    }

    /** The value stored for [key]; throws NoSuchElementException when the map has none. */
    @JvmStatic
    fun <K, V> getValue(key: K, map: Map<K, V>): V = map.getValue(key)

    /** A hash map capacity that holds [expectedSize] entries without growing. */
    @JvmStatic
    fun mapCapacity(expectedSize: Int): Int = when {
        expectedSize < 0 -> expectedSize
        expectedSize < 3 -> expectedSize + 1
        expectedSize < (1 shl 30) -> ((expectedSize / 0.75f) + 1f).toInt()
        else -> Int.MAX_VALUE
    }
}
