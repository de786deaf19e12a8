/*
 * Reads from upstream b and copies every chunk into cache sink d while handing it to the caller.
 * At end of stream the cache body is closed, and on an IOException the cache entry c is aborted.
 * Flag a makes sure exactly one of these endings happens.
 */
package fm

import java.io.IOException

import okio.Buffer
import okio.BufferedSink
import okio.BufferedSource
import okio.Source
import okio.Timeout

class b_2 (@JvmField val b: BufferedSource, @JvmField val c: dm.j_2, @JvmField val d: BufferedSink) : Source {
  /**
   * Set once the cache has been closed or aborted, so neither happens twice.
   */
  @JvmField var a = false

  override fun read(sink: Buffer, byteCount: Long): Long {
    val read: Long
    try {
      read = this.b.read(sink, byteCount)
    } catch (e: IOException) {
      if (!this.a) {
        this.a = true
        this.c.abort()
      }
      throw e
    }

    val cacheBody = this.d
    return when (read) {
        -1L -> {
          if (!this.a) {
            this.a = true
            cacheBody.close()
          }
          -1L
        }
        else -> {
          // copy the bytes just read into the cache body
          sink.copyTo(cacheBody.buffer, sink.size - read, read)
          // Flushes full segments to the cache so its buffer does not keep growing.
          cacheBody.emitCompleteSegments()
          read
        }
    }
  }

  override fun timeout(): Timeout {
    return b.timeout()
  }

  override fun close() {
    if (!this.a) {
      val discarded = try {
          // Tries to drain the remaining input with em.b_2.u and limit 100. A false result or an
          // IOException aborts the cache entry, since it would be incomplete.
          em.b_2.u(this, 100)
      } catch (e: IOException) {
          false
      }
      if (!discarded) {
          this.a = true
          this.c.abort()
      }
    }
    // Upstream is closed in every case, after the cache has been finalized.
    this.b.close()
  }
}
