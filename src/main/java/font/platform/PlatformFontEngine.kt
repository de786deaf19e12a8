/*
 * Implements many text, layout, file and network interfaces in one class, and many of the
 * overrides return fixed values or do nothing. Typeface requests go from loadTypeface, which maps
 * a weight to a system sans-serif family, into the companion's createTypeface, which falls back to
 * default typefaces when no family is given. File helpers wrap java.io calls and turn false
 * results into IOException, and renameFile depends on deleteFile running first. The only state is
 * variant, which is read only by toString.
 */
package font.platform

import android.content.Context
import android.graphics.Path
import android.graphics.Typeface
import android.util.Base64
import androidx.media3.session.legacy.b_2
import app.config.ConfigDefaults
import app.download4.HttpMethod
import app.download4.HttpRequestCoroutine
import app.insets.LayoutHelper
import app.insets.Scrollable
import app.time.RequestBody
import coroutines.dispatch.IoDispatcher
import coroutines.runner.CoroutineRunner
import io.sink.FileSink
import io.sink.Timeout
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import layout.engine.DrawContext
import layout.engine.EmptyLayout
import layout.engine.LayoutEngine
import layout.engine.MeasureResult
import layout.scale.Measurable
import lifecycle.extras.CreationExtrasKey
import pairs.Service2
import text.charset.CharsetHolder
import text.font.Color2
import text.font.Default
import text.font.FontFamilyRef
import text.font.TypefaceResolver
import text.font.value
import text.layout.TextLayoutMeasure
import text.measure.TextMeasurePolicy
import text.platform.PlatformTypefaceLoader
import unit.Density
import unit.LayoutDirection

open class PlatformFontEngine(val variant: Int) : TextMeasurePolicy,
    Service2, Scrollable, TypefaceResolver, PlatformTypefaceLoader, ConfigDefaults,
    CreationExtrasKey, Measurable, LayoutEngine {

    /**
     * The context is ignored and the variant is always 3, so toString falls back to the default
     * form.
     */
    constructor(context: Context) : this(3)

    override fun spacing(): Float = 0f

    override fun mapForward(value: Int) = value
    override fun loadTypeface(
        fontFamily: FontFamilyRef,
        weight: Color2,
        style: Int
    ): Typeface {
        // Pick the system sans-serif family matching the weight's hundreds
        val family = when (weight.value / 100) {
            // Integer division buckets the weight: 450 / 100 = 4 gives plain sans-serif, 700 gives
            // 7 and also plain sans-serif, 950 gives 9 and the black family, and 1100 and up fall
            // to else.
            0, 1 -> "sans-serif-thin"
            2, 3 -> "sans-serif-light"
            4 -> "sans-serif"
            5 -> "sans-serif-medium"
            6, 7 -> "sans-serif"
            8, 9, 10 -> "sans-serif-black"
            else -> "sans-serif"
        }
        val typeface = if (family.isNotEmpty()) {
            val typefaceCandidate = createTypeface(family, weight, style)
            val defaultFamilyTypeface = Typeface.DEFAULT
            val defaultTypeface = Typeface.create(
                defaultFamilyTypeface,
                b_2.P(style, weight)
            )
            // The named family is kept only when it differs from both the default typeface with
            // these flags and the family-less result, because an equal result means the name added
            // nothing.
            if (typefaceCandidate != defaultTypeface &&
                typefaceCandidate != createTypeface(null, weight, style)
            ) {
                typefaceCandidate
            } else {
                null
            }
        } else {
            null
        }
        // A rejected or missing candidate ends up as plain sans-serif with the same weight and
        // style.
        return typeface ?: createTypeface("sans-serif", weight, style)
    }

    override fun valueAtTime(
        p1: Float,
        p2: Float,
        p3: Long,
    ): Float = 0f

    override fun computeScaleFactor(first: Long, second: Long): Long {
        // Both axes take the ratio of the second width to the first width
        val scale = Float.fromBits((second shr 32).toInt()) / Float.fromBits((first shr 32).toInt())
        // Example: a first width of 100f and a second width of 200f give 2.0f, and the same raw
        // bits then fill both halves. A zero first width yields infinity or NaN rather than an
        // exception.
        val bits = scale.toRawBits().toLong()
        // The mask keeps a negative scale's sign-extended bits from overwriting the high half in
        // the or.
        return (bits shl 32) or (bits and 0xffffffffL)
    }

    /**
     * Passing a null family means normal style with a null or default weight returns
     * Typeface.DEFAULT, and any other combination returns the default typeface for its flags.
     */
    override fun loadDefaultTypeface(
        style: Int,
        weight: Color2?
    ): Typeface? = createTypeface(null, weight, style)

    override fun durationFor(value: Float) = 0L

    override fun isRunning(): Boolean = true

    override fun attach(plugin: DrawContext) {
    }

    override fun targetValue(first: Float, second: Float): Float {
        return 0f
    }

    override fun complete() {
    }

    override fun offsetAt(
        location: Long,
        viewport: Float
    ): Float {
        return 0f
    }

    override fun mapBackward(value: Int) = value

    override fun createLayout(
        width: Int,
        height: Int,
    ): MeasureResult = EmptyLayout()

    override fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray
    ) {
        // Left-to-right delegates to placeAtStart, and every other direction delegates to
        // placeAtEnd, which also receives totalSize.
        if (layoutDirection == LayoutDirection.Ltr) {
            LayoutHelper.placeAtStart(sizes, outPositions, false)
        } else {
            LayoutHelper.placeAtEnd(totalSize, sizes, outPositions, true)
        }
    }

    override fun shutdown() {
    }

    fun deleteFile(file: File) {
        // This throws only when delete reports false and the file is still present, so a missing
        // file counts as already deleted.
        if (!file.delete() && file.exists()) {
            throw IOException("failed to delete $file")
        }
    }

    fun deleteDirectory(dir: File) {
        // listFiles returns null for a non-directory or on an I/O error, which becomes an
        // IOException; only the contents are removed, and dir itself stays.
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            // Subdirectories are emptied first because File.delete cannot remove a directory that
            // still has entries.
            if (file.isDirectory) deleteDirectory(file)
            if (!file.delete()) {
                throw IOException("failed to delete $file")
            }
        }
    }

    fun fileExists(file: File) = file.exists()

    fun renameFile(from: File, to: File) {
        // The target is cleared first so that an existing destination cannot make renameTo fail; a
        // target that does not exist passes through silently.
        deleteFile(to)

        if (!from.renameTo(to)) {
            throw IOException("failed to rename $from to $to")
        }
    }

    fun createSink(file: File): FileSink {
        val foutput = try {
            // Opening with append set to false truncates any existing file.
            FileOutputStream(file, false)
        } catch (_: FileNotFoundException) {
            // Maybe the parent directory doesn't exist? Try creating it first.
            file.parentFile.mkdirs()
            // The retry is unguarded, so a second failure propagates as FileNotFoundException.
            FileOutputStream(file, false)
        }
        return FileSink(1, foutput, Timeout())
    }

    fun onBindContent(
        layout: TextLayoutMeasure,
        line: Int,
        requestedLines: Int,
    ) {
        // No-op
    }

    /**
     * Runs the request coroutine on IoDispatcher; unless the caller overrides them, the method is
     * GET, the query parameters and headers are empty, and there is no body.
     */
    suspend fun executeRequest(
        url: String,
        method: HttpMethod = HttpMethod.GET,
        queryParams: Map<String, String> = mapOf(),
        body: RequestBody? = null,
        headers: Map<String, String> = mapOf(),
    ) = CoroutineRunner.withContext(
        IoDispatcher,
        HttpRequestCoroutine(this, url, queryParams, method, body, headers, null)
    )

    companion object {
        // Encode a string to obfuscated base64 with header and version
        fun PlatformFontEngine.encodeToken(token: String, bytes: ByteArray): String {
            val string = token
            // Only the low 8 bits of the current time in milliseconds are kept, so identical
            // inputs can still produce different leading bytes across calls.
            var nonce = Date().time

            // The token's bytes go after the caller's bytes, and the single nonce byte goes in
            // front of both.
            val array = string.toByteArray(CharsetHolder.charset)

            // Extract lower 8 bits of nonce
            val nonceByte = nonce.toByte()

            // Combine all input parts
            var combined = byteArrayOf(nonceByte) + bytes + array

            // The key grows by one for each byte and wraps within the range of Byte.
            var xorKey: Byte = (195 + 8).toByte()
            // Apply XOR shuffling
            for (i in 1..<combined.size) {
                // Index 0 stays unchanged, and each later byte is mixed with the already
                // transformed previous byte, so every output byte depends on all earlier input
                // bytes.
                val prevByte = combined[i - 1]
                combined[i] = (combined[i].toInt() xor prevByte.toInt()).toByte()
                combined[i] = (combined[i].toInt() xor xorKey.toInt()).toByte()
                xorKey++
            }

            // Encode to Base64
            val base64Raw = Base64.encode(combined, 2)

            // Replace URL-unsafe characters and build final token
            var encoded = ""
            // Replacing '+' and '/' with '-' and '_' gives the URL-safe Base64 alphabet.
            for (byte in base64Raw) {
                when (byte.toInt()) {
                    43 -> encoded += "-" // '+'
                    47 -> encoded += "_" // '/'
                    else -> encoded += byte.toInt().toChar()
                }
            }

            // Final token with version
            val finalToken = "3:" + encoded
            return finalToken
        }

        fun shiftChars(string: String): String {
            var output = ""
            for (char in string) {
                // Each code unit is divided by 16, so 'A' (65) becomes 4 and 'z' (122) becomes 7.
                output += (char.toInt() shr 4).toChar()
            }
            return output
        }

        fun xorWithKey(string: String, key: String): String {
            var output = ""
            for ((index, char) in string.withIndex()) {
                // The key repeats cyclically, so with a 3-character key, index 4 uses key[1]. An
                // empty key makes % throw ArithmeticException, so the key must not be empty.
                val keyChar = key[index % key.length]
                output += (char.toInt() xor keyChar.toInt()).toChar()
            }
            return output
        }

        fun createTypeface(
            family: String?,
            weight: Color2?,
            style: Int
        ): Typeface {
            // Normal style with the default weight and no family is the system default
            if (style == 0 && weight == Color2.Default) {
                if (family == null || family.isEmpty()) {
                    return Typeface.DEFAULT
                }
            }
            // A null weight is treated as Color2.Default before the flags are computed.
            val orientationFlags = b_2.P(style, weight ?: Color2.Default)
            // A non-empty family is created by name; a null or empty family falls back to the
            // default typeface for those flags.
            return if (family != null && family.isNotEmpty()) {
                Typeface.create(family, orientationFlags)
            } else {
                Typeface.defaultFromStyle(orientationFlags)
            }
        }

        fun createPath(
            startX: Float,
            startY: Float,
            endX: Float,
            endY: Float
        ): Path {
            val path = Path()
            // The path is a single straight segment from start to end and is not closed.
            path.moveTo(startX, startY)
            path.lineTo(endX, endY)
            return path
        }
    }

    override fun toString(): String {
        return when (variant) {
            // Only variants 6 and 10 have fixed labels, and every other variant uses the inherited
            // string.
            6 -> "Arrangement#Start"
            10 -> "FileSystem.SYSTEM"
            else -> super.toString()
        }
    }
}
