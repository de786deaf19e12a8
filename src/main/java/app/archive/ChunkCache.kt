/*
 * An LRU cache of byte arrays whose capacity counts total bytes rather than entries.
 */
package app.archive

import android.util.LruCache

class ChunkCache(maximumSize: Int) : LruCache<String, ByteArray>(maximumSize) {
    override fun sizeOf(key: String, value: ByteArray) = value.size
}
