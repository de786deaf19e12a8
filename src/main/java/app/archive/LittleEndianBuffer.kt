/*
 * Reads little-endian integers at byte offsets in a byte array: 16-bit values come back unsigned,
 * and 32-bit and 64-bit values come back signed. It can also build that array from an
 * ArchiveSource as a fixed prefix followed by its Jackson JSON. Out-of-range indexes throw from
 * the array access.
 */
package app.archive

import com.telnetro.readingsystem.exception.TelnetroException
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper

import app.serialization.ArchiveSource

internal class LittleEndianBuffer(internal val bytes: ByteArray) {
    constructor(source: ArchiveSource) : this(source.encodeSource())

    fun readShort(index: Int): Int {
        // The result is always 0..65535; for example, the bytes 0x34 and 0x12 give 0x1234.
        return (bytes[index].toInt() and 0xFF shl 0x00) or (bytes[index + 1].toInt() and 0xFF shl 0x08)
    }

    fun readInt(index: Int): Int {
        // The top byte lands in the sign bit, so values of 0x80000000 or more come back negative,
        // and callers mask with 0xFFFFFFFFL.
        return (bytes[index].toInt() and 0xFF shl 0x00) or (bytes[index + 1].toInt() and 0xFF shl 0x08) or (bytes[index + 2].toInt() and 0xFF shl 0x10) or (bytes[index + 3].toInt() and 0xFF shl 0x18)
    }

    fun readLong(index: Int): Long {
        return (bytes[index + 0].toLong() and 0xFF shl 0x00) or (bytes[index + 1].toLong() and 0xFF shl 0x08) or (bytes[index + 2].toLong() and 0xFF shl 0x10) or (bytes[index + 3].toLong() and 0xFF shl 0x18) or (bytes[index + 4].toLong() and 0xFF shl 0x20) or (bytes[index + 5].toLong() and 0xFF shl 0x28) or (bytes[index + 6].toLong() and 0xFF shl 0x30) or (bytes[index + 7].toLong() and 0xFF shl 0x38)
    }
}

// "CZAI" followed by the byte 0x01 and the JSON form of the source.
private fun ArchiveSource.encodeSource(): ByteArray {
    var encoded = byteArrayOf()
    encoded += "CZAI".toByteArray(Charsets.UTF_8)
    encoded += byteArrayOf(0x01)
    // Any serialization error is rethrown as a TelnetroException.
    return try {
        jacksonObjectMapper().writeValueAsBytes(this).let { encoded + it }
    } catch (e: Exception) {
        // Callers receive only this fixed message, because the serialization exception is not
        // attached.
        throw TelnetroException("Unexpected encoding error")
    }
}
