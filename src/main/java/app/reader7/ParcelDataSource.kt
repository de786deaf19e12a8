/*
 * Exposes a ParcelFileDescriptor as a random access source by reading byte ranges through a
 * FileChannel over its descriptor.
 */
package app.reader7

import android.os.ParcelFileDescriptor
import com.telnetro.core.io.RandomAccessDataSource
import java.io.FileInputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class ParcelDataSource(
    private val descriptor: ParcelFileDescriptor,
) : RandomAccessDataSource {
    private val channel: FileChannel =
        FileInputStream(descriptor.fileDescriptor).channel

    override fun getSize(): Long = descriptor.statSize

    @Throws(IOException::class)
    override fun fetchChunk(
        start: Long,
        end: Long,
    ): ByteArray {
        // The range excludes end: start 100 and end 164 give a 64-byte buffer. It is filled by a
        // positional read, which leaves the channel position unchanged.
        val buffer =
            ByteBuffer.allocate((end - start).toInt())
        channel.read(buffer, start)
        return buffer.array()
    }
}
