/*
 * Implements many unrelated platform interfaces in one class, and most of them return fixed or
 * empty answers. Examples are a subtitle factory that accepts no format, an input source that is
 * always at its end, and a cookie store that keeps nothing. The constructor-set kind is the only
 * state, and only toString reads it. The companion holds broadcast helpers that loop over
 * LoggerHolder.holders. It also holds deleteTextWithSpans, which grows a cursor into a range,
 * widens that range to cover each TextSpan it touches, and deletes it inside a batch edit.
 */
package app.compat

import android.text.Editable
import android.text.Selection
import androidx.media3.common.Format
import app.dispatch2.DispatchHost
import app.flow.FlowStreamImpl
import app.flow.Source
import app.insets.LayoutHelper
import app.insets.Scrollable
import app.reader7.CoroutineTask
import app.time.Clock
import kotlinx.datetime.Instant as TimePoint
import app.ui.accessibility.AccessibilityHost
import kotlinx.datetime.toKotlinInstant as toTimePoint
import buffer.Buffer
import buffer.BufferSelector
import decoder.DecoderBuffer
import entries.EmptyEntryList
import entries.EntryHolder
import http.Request
import http.RequestHandler
import java.time.Instant
import javax.net.ssl.SSLSocket
import keyboard.KeyboardHost
import kotlin.reflect.KClass
import lifecycle.extras.CreationExtrasKey
import logging.LoggerHolder
import media.EventSink
import provider.Provider
import provider.Spec
import scale.Measurable
import scale.ScaleFactors
import socket.OpenSslAdapter
import socket.SocketAdapter
import socket.SocketAdapterFactory
import stream.FlowStream
import stream.StreamSource
import subtitle.SubtitleDecoder
import subtitle.SubtitleParserFactory
import textinput.BatchEditor
import textspan.TextSpan
import unit.Density
import unit.LayoutDirection

/**
 * kind selects the label toString gives and is read nowhere else in the class.
 */
class CompatHolder(
    val kind: Int,
) : DispatchHost, RequestHandler, Clock, Scrollable, EventSink, SocketAdapterFactory, CreationExtrasKey, SubtitleParserFactory, Measurable, AccessibilityHost, Provider, BufferSelector, StreamSource {

    /**
     * Ignores all five holders and fixes kind at 19, which toString does not map, so such
     * instances print the default object string.
     */
    constructor(
        first: EntryHolder,
        second: EntryHolder,
        third: EntryHolder,
        fourth: EntryHolder,
        fifth: EntryHolder
    ) : this(19)

    /**
     * Calls the spec's factory on every request, so nothing is cached here and each call gets a
     * fresh result from the factory.
     */
    override fun provide(spec: Spec): Any? = spec.factory.invoke()

    override fun release() {}
    override fun supportsFormat(format: Format): Int = 1
    override fun getCapabilities(): Int = 0
    override fun getFlags(): Int = 0
    override fun canHandle(format: Format): Boolean = false
    /**
     * Throws on every call, and canHandle is false for every format, so a caller that checks
     * canHandle first never gets here.
     */
    override fun createDecoder(format: Format): SubtitleDecoder {
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    /**
     * Only a negative threshold picks below, because 0L * 1000000L is zero: -1 gives below, while
     * 0 and 5 give above, and fallback is not used.
     */
    override fun chooseByThreshold(threshold: Long, below: Buffer, above: Buffer, fallback: Buffer): Buffer {
        if (threshold < 0L * 1000000L) {
            return below
        }
        return above
    }

    /**
     * Ignores threshold, below and above and returns fallback on every call.
     */
    override fun chooseFallback(threshold: Long, below: Buffer, above: Buffer, fallback: Buffer): Buffer {
        return fallback
    }

    override fun isReady(): Boolean = true
    /**
     * Ignores input and options, so every call marks the buffer the same way whatever it holds.
     */
    override fun readData(input: KeyboardHost, buffer: DecoderBuffer, options: Int): Int {
        // Always reports the end of the stream.
        buffer.flags = 4
        return -4
    }
    /**
     * Reports zero for any position.
     */
    override fun getPreloadCount(position: Long): Int {
        return 0
    }
    /**
     * Reads the system clock as a java.time.Instant on each call and converts it to the
     * kotlinx-datetime type.
     */
    override fun now2(): TimePoint = Instant.now().toTimePoint()

    override fun onStateChanged(
        composition: Boolean,
        selectionVisibility: Int,
        coefficientX: Int,
        coefficientY: Int
    ) {
    }

    /**
     * Each Long holds two floats, the first in the high 32 bits and the second in the low 32. When
     * both of first's floats are at most second's, the result is 1f packed into both halves.
     * Otherwise the Float from ScaleFactors.minScale is packed. For example, (2f, 3f) against (4f,
     * 5f) gives 1f, while (6f, 3f) against (4f, 5f) goes to minScale.
     */
    override fun coerceFloatPair(first: Long, second: Long): Long {
        if (first.toFloat1() <= second.toFloat1() && first.toFloat2() <= second.toFloat2()) {
            return 1f.packFloat()
        }
        return ScaleFactors.minScale(first, second).packFloat()
    }

    /**
     * Reinterprets the high 32 bits as a float's raw bits.
     */
    fun Long.toFloat1(): Float = Float.fromBits((this shr 32).toInt())
    /**
     * Reinterprets the low 32 bits as a float's raw bits.
     */
    fun Long.toFloat2(): Float = Float.fromBits((this and 0xFFFFFFFFL).toInt())
    /**
     * Writes the same bits into both halves, so toFloat1 and toFloat2 of the result both return
     * this float. The mask stops the sign extension of a negative bit pattern from overwriting the
     * high half.
     */
    fun Float.packFloat(): Long = (this.toRawBits().toLong() shl 32) or
            (this.toRawBits().toLong() and 0xFFFFFFFFL)

    override fun onScrollProgress(
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
    }

    /**
     * Uses only spacing, constraintsArray and availableHeight, passing false as the last flag; the
     * Density and LayoutDirection arguments play no part.
     */
    override fun measureChildren(
        measurableSpec: Density,
        spacing: Int,
        constraintsArray: IntArray,
        availableLength: LayoutDirection,
        availableHeight: IntArray
    ) {
        LayoutHelper.solveGroupConstraintsAndPositions(
            spacing, constraintsArray, availableHeight, false)
    }

    override fun createPlatformSocketAdapter(socket: SSLSocket): SocketAdapter = run {
        // Walk up to the non-public OpenSSLSocketImpl class.
        val socketType: Class<*> = socket.javaClass
        var actualSocketType: Class<*> = socketType
        // Compares by simple name so the class is found without naming it directly; reaching
        // Object, whose superclass is null, ends the walk with an AssertionError.
        while (actualSocketType.simpleName != "OpenSSLSocketImpl") {
            actualSocketType = actualSocketType.superclass
                ?: throw AssertionError("No OpenSSLSocketImpl superclass of socket of type $socketType")
        }
        @Suppress("UNCHECKED_CAST")
        OpenSslAdapter(actualSocketType as Class<in SSLSocket>)
    }

    /**
     * Matches only on the fully qualified name prefix, so any class in that package or below
     * counts.
     */
    override fun isConscryptSocket(socket: SSLSocket): Boolean {
        return socket.javaClass.name.startsWith("com.google.android.gms.org.conscrypt.")
    }

    /**
     * Each call builds a new CoroutineTask and stream around the source; nothing is shared between
     * calls.
     */
    override fun createSource(source: Source): FlowStream {
        return FlowStreamImpl(CoroutineTask(source, null, 23))
    }

    /**
     * Returns the same empty list for every request, whatever the URL.
     */
    override fun loadForRequest(url: Request): List<*> {
        return EmptyEntryList
    }

    override fun saveFromResponse(url: Request, cookies: List<*>) {
        // no-op.
    }

    companion object {
        // Each of the broadcast functions re-dispatches once per registered holder.
        @JvmStatic
        fun broadcastEvent(
            vararg args: Any?
        ) {
            LoggerHolder.holders.forEach { broadcastEvent(
                *args
            )
            }
        }

        @JvmStatic
        fun broadcastMessage(
            vararg args: Any?
        ) {
            LoggerHolder.holders.forEach { broadcastMessage(
                *args
            )
            }
        }

        @JvmStatic
        fun broadcastError(
            vararg args: Any?
        ) {
            LoggerHolder.holders.forEach { broadcastError(
                *args
            )
            }
        }

        @JvmStatic
        fun broadcastFlush(
            vararg args: Any?
        ) {
            LoggerHolder.holders.forEach { broadcastFlush(
                *args
            )
            }
        }

        @JvmStatic
        fun broadcastDebug(
            vararg args: Any?
        ) {
            LoggerHolder.holders.forEach { broadcastDebug(
                *args
            )
            }
        }

        @JvmStatic
        fun broadcastReset() {
            LoggerHolder.holders.forEach { broadcastReset() }
        }

        @JvmStatic
        fun registerSerializers(compat: CompatHolder, kc: KClass<*>) {
            // There are no type-argument serializers, so nothing is registered.
        }

        /**
         * Grows a collapsed cursor by selectionEndLimit units backwards and selectionStartLimit
         * units forwards. It deletes only when at least one TextSpan lies in that range, and first
         * widens the range to each such span's full extent. Units are code points when
         * startAtSurrogate is set, otherwise chars. Returns true only when text was deleted.
         */
        @JvmStatic
        fun deleteTextWithSpans(
            editor: BatchEditor,
            text: Editable?,
            selectionEndLimit: Int,
            selectionStartLimit: Int,
            startAtSurrogate: Boolean
        ): Boolean {
            var selectionStart: Int
            var selectionEnd: Int

            // Null text or a negative count changes nothing and returns false.
            if (text == null || selectionEndLimit < 0 || selectionStartLimit < 0) {
                return false
            }

            selectionStart = Selection.getSelectionStart(text)
            selectionEnd = Selection.getSelectionEnd(text)

            // Only a collapsed cursor goes on; a missing selection or a non-empty one returns
            // false.
            if (
            selectionStart == -1 ||
                selectionEnd == -1 ||
                selectionStart != selectionEnd
            ) {
                return false
            }

            if (startAtSurrogate) {
                // Move back by code points; an unpaired surrogate makes the range invalid.
                var remainingBefore = selectionEndLimit.coerceAtLeast(0)
                val lengthBefore = text.length
                var cursor = selectionStart
                var newStart = -1
                if (cursor >= 0 && lengthBefore >= cursor && remainingBefore >= 0) {
                    var pendingLow = false
                    // Example: for a, a surrogate pair and b, with the cursor after the pair and a
                    // count of 1, the loop meets the low surrogate and sets pendingLow. It then
                    // meets the high surrogate and drops the count to 0. The next pass sets
                    // newStart to 1, the pair's start.
                    while (true) {
                        if (remainingBefore == 0) {
                            newStart = cursor
                            break
                        }
                        cursor--
                        if (cursor < 0) {
                            // Running past index 0 while a low surrogate still waits leaves
                            // newStart at -1.
                            if (!pendingLow) {
                                newStart = 0
                            }
                            break
                        }
                        val ch = text[cursor]
                        if (pendingLow) {
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            remainingBefore--
                            pendingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate reached without a low one after it is unpaired, so
                            // newStart stays -1.
                            break
                        } else {
                            pendingLow = true
                        }
                    }
                }

                // Move forward by code points; an unpaired surrogate makes the range invalid.
                var remainingAfter = selectionStartLimit.coerceAtLeast(0)
                val lengthAfter = text.length
                var end = selectionEnd
                var newEnd = -1
                if (end >= 0 && lengthAfter >= end && remainingAfter >= 0) {
                    var pendingHigh = false
                    while (true) {
                        if (remainingAfter == 0) {
                            newEnd = end
                            break
                        }
                        if (end >= lengthAfter) {
                            // At the text end, a high surrogate with no low after it leaves newEnd
                            // at -1; otherwise the range stops at the length even if the count is
                            // not used up.
                            if (!pendingHigh) {
                                newEnd = lengthAfter
                            }
                            break
                        }
                        val ch = text[end]
                        if (pendingHigh) {
                            if (!Character.isLowSurrogate(ch)) {
                                break
                            }
                            remainingAfter--
                            end++
                            pendingHigh = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingAfter--
                            end++
                        } else if (Character.isLowSurrogate(ch)) {
                            break
                        } else {
                            end++
                            pendingHigh = true
                        }
                    }
                }

                selectionStart = newStart
                selectionEnd = newEnd

                // An unpaired surrogate on either side cancels the whole deletion.
                if (
                    selectionStart == -1 || selectionEnd == -1
                ) {
                    return false
                }
            } else {
                // Counts are plain chars clamped to the text bounds: cursor 5 with counts 2 and 3
                // on a 6-char text gives the range 3 to 6.
                selectionStart = (selectionStart - selectionEndLimit)
                    .coerceAtLeast(0)

                selectionEnd = (selectionEnd + selectionStartLimit)
                    .coerceAtMost(text.length)
            }

            val spans: Array<TextSpan>? = text.getSpans(
                selectionStart,
                selectionEnd,
                TextSpan::class.java
            )

            // If no span lies in the range, nothing is deleted even though the range was computed.
            if (spans == null || spans.isEmpty()) {
                return false
            }

            // Each span pulls the range out to its own bounds, so a partly covered span is removed
            // whole: range 3 to 6 with a span 1 to 4 becomes 1 to 6.
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                selectionStart = selectionStart.coerceAtMost(spanStart)
                selectionEnd = selectionEnd.coerceAtLeast(spanEnd)
            }

            // Clamps the widened range back into the text's bounds before deleting.
            selectionStart = selectionStart
                .coerceAtLeast(minimumValue = 0)

            selectionEnd = selectionEnd
                .coerceAtMost(text.length)

            // Wrapping the delete in begin and end batch calls lets the editor treat the removal
            // as one edit.
            editor.beginBatchEdit()
            text.delete(selectionStart, selectionEnd)
            editor.endBatchEdit()

            return true
        }
    }

    override fun toString(): String {
        // kind 6 and 22 give fixed labels; any other kind, including the 19 from the secondary
        // constructor, uses the inherited toString.
        return when (kind) {
            6 -> "AbsoluteArrangement#Right"
            22 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }
}
