package memory

/** A memory cache that gives up entries when the system runs low on memory. */
interface TrimmableCache {
    /** Drops entries as the ComponentCallbacks2 trim [level] asks. */
    fun trimMemory(level: Int)

    /** Drops every entry. */
    fun clear()
}

/** The image loader's memory cache: the [primary] (strongly held) and [secondary] (weakly held) caches. */
class Value(@JvmField val primary: TrimmableCache, @JvmField val secondary: TrimmableCache)
