/*
 * Exposes a byte array as a read-only collection of UnsignedByte, looking members up by their raw
 * byte.
 */
package data.types

import java.util.Arrays

@JvmInline
value class UnsignedByteArray(private val storage: ByteArray) : Collection<UnsignedByte> {
  override val size: Int get() = storage.size

  override fun contains(element: UnsignedByte): Boolean {
    return storage.indexOf(element.value) >= 0
  }

  override fun containsAll(elements: Collection<UnsignedByte>): Boolean {
    // An empty argument gives true; any element that is not an UnsignedByte gives false.
    return (elements as Collection<*>).all { it is UnsignedByte && storage.indexOf(it.value) >= 0 }
  }

  override fun isEmpty(): Boolean = storage.isEmpty()

  override fun iterator(): Iterator<UnsignedByte> {
    return object : Iterator<UnsignedByte> {
      private var index = 0

      override fun hasNext(): Boolean = index < storage.size

      override fun next(): UnsignedByte {
        if (index >= storage.size) {
          throw NoSuchElementException(index.toString())
        }
        return UnsignedByte(storage[index++])
      }
    }
  }

  /**
   * Bytes print signed here: 0xFF shows as -1, unlike UnsignedByte.toString.
   */
  override fun toString(): String = "UByteArray(storage=" + Arrays.toString(storage) + ")"
}
