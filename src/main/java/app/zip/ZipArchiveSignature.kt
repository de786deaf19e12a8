/*
 * Holds a chunk index, a byte range inside it, and a SHA-1 hash string.
 */
package app.zip

import app.resource.ByteRange

data class ZipArchiveSignature(val dataChunkIndex: Int, val rangeWithinDataChunk: ByteRange, val sha1Hash: String) {
  companion object
}
