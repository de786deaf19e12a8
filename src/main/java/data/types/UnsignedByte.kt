/*
 * Wraps a byte read as 0 to 255 for ordering and text, so byte -1 prints 255.
 */
package data.types

@JvmInline
value class UnsignedByte(val value: Byte) : Comparable<UnsignedByte> {
  override fun compareTo(other: UnsignedByte): Int = (value.toInt() and 0xFF).compareTo(other.value.toInt() and 0xFF)

  override fun toString() = (value.toInt() and 0xFF).toString()

  companion object
}
