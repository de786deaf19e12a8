package app.io

/** The bytes from [start] (inclusive) to [end] (exclusive) of a resource or file. */
data class ByteRange(val start: Long, val end: Long) {
    val length: Long get() = end - start
}
