package json

/**
 * JSON string escapes by character code below 0x80. In ESCAPES, 0 means the character is written
 * as it is, 1 that QUOTE_REPLACEMENTS holds its whole replacement, and any other value is the
 * character written after a backslash.
 */
object EscapeUtils {
    @JvmField
    val QUOTE_REPLACEMENTS: Array<String?> = arrayOfNulls<String>(0x80).also { table ->
        for (c in 0..0x1f) {
            table[c] = "\\u" + c.toString(16).padStart(4, '0')
        }
        table['"'.code] = "\\\""
        table['\\'.code] = "\\\\"
        table['\t'.code] = "\\t"
        table['\b'.code] = "\\b"
        table['\n'.code] = "\\n"
        table['\r'.code] = "\\r"
        table[0x0c] = "\\f"
    }

    @JvmField
    val ESCAPES: ByteArray = ByteArray(0x80).also { table ->
        for (c in 0..0x1f) {
            table[c] = 1
        }
        table['"'.code] = '"'.code.toByte()
        table['\\'.code] = '\\'.code.toByte()
        table['\t'.code] = 't'.code.toByte()
        table['\b'.code] = 'b'.code.toByte()
        table['\n'.code] = 'n'.code.toByte()
        table['\r'.code] = 'r'.code.toByte()
        table[0x0c] = 'f'.code.toByte()
    }
}
