/*
 * Streams exactly length bytes, starting with the given buffer and asking chunkSource for the next
 * byte array each time the current one is used up. position counts bytes delivered across all
 * chunks, so end of stream depends on length alone and not on buffered data. A null chunk raises
 * IOException, and both read methods throw once close has run.
 */
package app.nativebridge

import app.ui.LambdaDispatcher
import java.io.IOException
import java.io.InputStream

class ChunkedInputStream(
  private var buffer: ByteArray,
  private val length: Long,
  private val chunkSource: () -> Any?,
) : InputStream() {
  private var position = 0
  private var bufferPos = 0
  private var bufferLength = buffer.size
  private var closed = false

  override fun close() {
    super.close()
    closed = true
  }

  override fun read(): Int {
    if (closed) {
      throw IOException("Input stream has been closed")
    }

    if (position >= length) {
      return -1
    }

    if (bufferPos >= bufferLength) {
      val newBuffer = chunkSource() as ByteArray?
      if (newBuffer == null) {
        throw IOException()
      }
      this.buffer = newBuffer
      this.bufferLength = newBuffer.size
      this.bufferPos = 0
    }

    position++

    return this.buffer[bufferPos++].toInt() and 0xFF
  }

  override fun read(destinationArray: ByteArray, offset: Int, len: Int): Int {
    if (closed) {
      throw IOException("Input stream has been closed")
    }

    if (position >= length) {
      return -1
    }

    if (bufferPos >= bufferLength) {
      val newBuffer = chunkSource() as ByteArray?
      if (newBuffer == null) {
        throw IOException()
      }
      this.buffer = newBuffer
      this.bufferLength = newBuffer.size
      this.bufferPos = 0
    }

    val srcPos = bufferPos
    // Copies only from the current chunk: with len 100, 10 bytes left in the chunk and 50 left
    // overall, 10 bytes are returned, and the next call fetches a new chunk.
    val numBytesToCopy = minOf(len.toLong(), (bufferLength - srcPos).toLong(), length - position).toInt()

    System.arraycopy(buffer, srcPos, destinationArray, offset, numBytesToCopy)

    this.bufferPos += numBytesToCopy
    this.position += numBytesToCopy

    return numBytesToCopy
  }
}
