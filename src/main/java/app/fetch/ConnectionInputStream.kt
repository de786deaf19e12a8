/*
 * Wraps an HttpURLConnection's response stream so that each read, skip, mark and reset call goes
 * straight to it, while close also disconnects the connection.
 */
package app.fetch

import java.io.InputStream
import java.net.HttpURLConnection

internal class ConnectionInputStream(private val connection: HttpURLConnection) : InputStream() {

    /**
     * Fetched at construction, so building the wrapper opens the connection and can throw
     * IOException for an HTTP error status.
     */
    private val stream: InputStream = connection.inputStream

    override fun available(): Int =
        stream.available()

    override fun close() {
        super.close()
        connection.disconnect()
    }

    override fun mark(readlimit: Int): Unit =
        stream.mark(readlimit)

    override fun markSupported(): Boolean =
        stream.markSupported()

    override fun read(): Int =
        stream.read()

    override fun reset(): Unit =
        stream.reset()

    override fun skip(n: Long): Long =
        stream.skip(n)

    override fun read(b: ByteArray): Int =
        stream.read(b)

    override fun read(b: ByteArray, off: Int, len: Int): Int =
        stream.read(b, off, len)
}
