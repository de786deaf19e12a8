package io.sink

import java.io.OutputStream
import okio.Buffer
import okio.Sink

/** okio's timeout. */
typealias Timeout = okio.Timeout

/** A sink that writes to [out], checking [timeout] before each write. [kind] tells the sink's use. */
class FileSink(
    @JvmField val kind: Int,
    private val out: OutputStream,
    private val timeout: Timeout,
) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        timeout.throwIfReached()
        source.writeTo(out, byteCount)
    }

    override fun flush() = out.flush()

    override fun timeout(): Timeout = timeout

    override fun close() = out.close()

    override fun toString(): String = "sink($out)"
}
