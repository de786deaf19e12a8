package app.uuid

import app.reader7.AnnotationCounter

/**
 * Writes the bytes [startIndex] until [endIndex] of [value] (byte 0 the most significant) as two
 * lowercase hex digits each into [dst], from [dstOffset] on, as the text form of a [Uuid] is built.
 */
fun AnnotationCounter.Companion.u(value: Long, dst: ByteArray, dstOffset: Int, startIndex: Int, endIndex: Int) {
    var dstIndex = dstOffset
    for (byteIndex in startIndex until endIndex) {
        val byte = ((value shr ((7 - byteIndex) shl 3)) and 0xFF).toInt()
        dst[dstIndex++] = HEX_DIGITS[byte shr 4].code.toByte()
        dst[dstIndex++] = HEX_DIGITS[byte and 0xF].code.toByte()
    }
}

private const val HEX_DIGITS = "0123456789abcdef"
