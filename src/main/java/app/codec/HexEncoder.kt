package app.codec

/** Writes bytes as lowercase hexadecimal digits. */
object HexEncoder {
    private val digits = "0123456789abcdef".toCharArray()

    /** Two digits per byte, high half first. */
    @JvmStatic
    fun encode(bytes: ByteArray): CharArray {
        val out = CharArray(bytes.size * 2)
        for (i in bytes.indices) {
            val v = bytes[i].toInt() and 0xff
            out[i * 2] = digits[v ushr 4]
            out[i * 2 + 1] = digits[v and 0x0f]
        }
        return out
    }
}
