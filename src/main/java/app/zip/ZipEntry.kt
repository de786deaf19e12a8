/*
 * Describes one archive entry: its sizes, compression method, path and starting chunk and offset.
 */
package app.zip

data class ZipEntry(
  val compressedSize: Long,
  val compressionMethod: Int,
  val entrySize: Int,
  val numChunks: Int,
  val path: String,
  val startChunkIndex: Int,
  val startOffsetInChunk: Int,
  val uncompressedSize: Long
) {
  companion object
}
