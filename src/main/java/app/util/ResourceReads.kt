package app.util

import android.net.Uri
import app.reader.navigation.NavComposeUtils
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import org.readium.r2.shared.util.AbsoluteUrl

/** Requires the range to hold no more than Int.MAX_VALUE values. */
fun LongRange.checkRangeSize() = NavComposeUtils.checkRangeSize(this)

/** Replaces a negative start of the range with 0. */
fun LongRange.coerceNonNegative(): LongRange = NavComposeUtils.coerceNonNegative(this)

/** Reads until the end of the stream or until [limit] bytes are read, whichever comes first. */
fun InputStream.readBytesWithLimit(limit: Long): ByteArray {
    val out = ByteArrayOutputStream()
    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
    var left = limit
    while (left > 0) {
        val read = read(buffer, 0, minOf(buffer.size.toLong(), left).toInt())
        if (read == -1) break
        out.write(buffer, 0, read)
        left -= read
    }
    return out.toByteArray()
}

/** The file: URL of this file. */
fun File.toAbsoluteUrl(): AbsoluteUrl = AbsoluteUrl(Uri.fromFile(this))
