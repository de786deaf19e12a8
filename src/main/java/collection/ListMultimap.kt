package collection

/**
 * A map from a relation's parent keys to the rows loaded for them. The loaders register every
 * key first, then fill the values; iteration follows the order the keys were put in.
 */
class ListMultimap<K, V>(initialCapacity: Int) {
    private val map = LinkedHashMap<K, V>(maxOf(initialCapacity, 0))

    val size: Int get() = map.size

    fun keySet(): MapKeySet<K> = MapKeySet(map.keys)

    fun containsKey(key: K): Boolean = map.containsKey(key)

    operator fun get(key: K): V? = map[key]

    fun put(key: K, value: V): V? = map.put(key, value)

    fun putAll(other: ListMultimap<K, V>) = map.putAll(other.map)

    fun asMap(): Map<K, V> = map
}

/** The keys of a [ListMultimap]; [keyList] holds them in order. */
class MapKeySet<K>(private val keys: Set<K>) : Set<K> by keys {
    val keyList: List<K> get() = keys.toList()
}
