package app.ui.compose3

import java.io.EOFException
import java.io.InputStream

/** Stream helpers of the reader's resource loading. */
object StreamUtils {
    /** Reads exactly [count] bytes from [stream]; a stream that ends sooner throws EOFException. */
    @JvmStatic
    fun readExactly(stream: InputStream, count: Int): ByteArray {
        val bytes = ByteArray(count)
        var offset = 0
        while (offset < count) {
            val read = stream.read(bytes, offset, count - offset)
            if (read < 0) {
                throw EOFException("Expected $count bytes, stream ended after $offset")
            }
            offset += read
        }
        return bytes
    }
}
