/*
 * Supplies a Clock that reads the system time, and static helpers that work over the registered
 * logger holders or over an editor's text. now2 does not depend on kind: it converts java.time's
 * current instant to a kotlinx-datetime Instant. deleteTextWithSpans does the real work. From a
 * collapsed cursor it measures a range before and after, in chars or in code points. It widens
 * that range to cover whole TextSpan spans and deletes it in one batch edit, returning true only
 * when something was deleted.
 */
package app.compat

import android.text.Editable
import android.text.Selection
import app.time.Clock
import kotlinx.datetime.Instant as TimePoint
import kotlinx.datetime.toKotlinInstant as toTimePoint
import entries.EntryHolder
import java.time.Instant
import kotlin.reflect.KClass
import logging.LoggerHolder
import textinput.BatchEditor
import textspan.TextSpan

/**
 * This build constructs kinds 1, 5 and 19; only kind 5 is used, as the clock of API 26 and later. The library
 * behaviours the decompiled class also carried are not in this build.
 */
class CompatHolder(
    val kind: Int,
) : Clock {

    /**
     * The five holders are not kept; the object built is kind 19.
     */
    constructor(
        first: EntryHolder,
        second: EntryHolder,
        third: EntryHolder,
        fourth: EntryHolder,
        fifth: EntryHolder
    ) : this(19)

    /**
     * The result is the same whatever kind the holder has.
     */
    override fun now2(): TimePoint = Instant.now().toTimePoint()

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

        // selectionEndLimit is the length taken before the cursor and selectionStartLimit the
        // length after it; startAtSurrogate counts them in code points instead of chars.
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

            // With no text or a negative length nothing is deleted and false is returned.
            if (text == null || selectionEndLimit < 0 || selectionStartLimit < 0) {
                return false
            }

            selectionStart = Selection.getSelectionStart(text)
            selectionEnd = Selection.getSelectionEnd(text)

            // Only a collapsed cursor proceeds; a real selection, or none, is left unchanged.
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
                // The cursor must lie within the text.
                if (cursor >= 0 && lengthBefore >= cursor && remainingBefore >= 0) {
                    var pendingLow = false
                    while (true) {
                        if (remainingBefore == 0) {
                            newStart = cursor
                            break
                        }
                        // Reaching the text's start ends the walk at 0 with fewer code points than
                        // asked, unless a low surrogate is still waiting for its high half, which
                        // keeps newStart at -1.
                        cursor--
                        if (cursor < 0) {
                            if (!pendingLow) {
                                newStart = 0
                            }
                            break
                        }
                        val ch = text[cursor]
                        if (pendingLow) {
                            // For example, in "ab😀c" with the emoji's high half at 2 and low half
                            // at 3, a cursor at 4 and a limit of 1: index 3 sets pendingLow, index
                            // 2 pairs it, and newStart is 2.
                            if (!Character.isHighSurrogate(ch)) {
                                break
                            }
                            remainingBefore--
                            pendingLow = false
                        } else if (!Character.isSurrogate(ch)) {
                            remainingBefore--
                        } else if (Character.isHighSurrogate(ch)) {
                            // A high surrogate met first has no low half after it, so the range is
                            // invalid.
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
                        // Reaching the text's end keeps what was walked, unless a high surrogate
                        // is still unpaired.
                        if (end >= lengthAfter) {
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
                            // From a cursor at 2 in the same text, the high half moves end to 3
                            // and the low half to 4, so the whole emoji is counted as one code
                            // point.
                            end++
                            pendingHigh = true
                        }
                    }
                }

                // A -1 from either walk means an unpaired surrogate, so nothing is deleted.
                selectionStart = newStart
                selectionEnd = newEnd

                if (
                    selectionStart == -1 || selectionEnd == -1
                ) {
                    return false
                }
            } else {
                // In char mode the range is clamped to the text but may split a surrogate pair; a
                // cursor at 4 with a limit of 1 gives a start of 3.
                selectionStart = (selectionStart - selectionEndLimit)
                    .coerceAtLeast(0)

                selectionEnd = (selectionEnd + selectionStartLimit)
                    .coerceAtMost(text.length)
            }

            // The spans that overlap the range, not only those fully inside it.
            val spans: Array<TextSpan>? = text.getSpans(
                selectionStart,
                selectionEnd,
                TextSpan::class.java
            )

            // Without spans nothing is deleted here and false is returned.
            if (spans == null || spans.isEmpty()) {
                return false
            }

            // The range grows to cover each span whole; a range of 3..4 inside a span of 2..6
            // becomes 2..6.
            for (span in spans) {
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                selectionStart = selectionStart.coerceAtMost(spanStart)
                selectionEnd = selectionEnd.coerceAtLeast(spanEnd)
            }

            selectionStart = selectionStart
                .coerceAtLeast(minimumValue = 0)

            selectionEnd = selectionEnd
                .coerceAtMost(text.length)

            // The batch edit makes the editor see the deletion as one change.
            editor.beginBatchEdit()
            text.delete(selectionStart, selectionEnd)
            editor.endBatchEdit()

            return true
        }
    }
}
