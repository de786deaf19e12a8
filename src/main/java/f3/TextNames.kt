package f3

/** AnnotatedString under the name the first commit uses in this package. */
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString

/** AnnotatedString under its obfuscated name. */
typealias h_2 = androidx.compose.ui.text.AnnotatedString

/** TextRange. */
typealias w0_2 = androidx.compose.ui.text.TextRange

/** The TextRange whose start is the high word of [packed] and whose end is the low word, as [j0_2.b] packs them. */
operator fun androidx.compose.ui.text.TextRange.Companion.invoke(packed: Long): androidx.compose.ui.text.TextRange =
    androidx.compose.ui.text.TextRange((packed shr 32).toInt(), (packed and 0xFFFFFFFFL).toInt())

/** The TextRange functions. */
object j0_2 {
    /** TextRange(start, end) packed as Compose packs it: start in the high word, end in the low one. */
    @JvmStatic
    fun b(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
}
