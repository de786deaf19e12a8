package collections

/** Map helpers of the default settings. */
object MapUtils {
    /** The shared read-only empty map. */
    @JvmStatic
    fun <K, V> emptyMap(): Map<K, V> = kotlin.collections.emptyMap()
}
