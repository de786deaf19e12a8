/*
 * Helpers that pass selection offsets through a mapping before they touch the text layout.
 * addSelectionRange paints the layout path between the two mapped ends of the selection.
 * updateSelectionHandle finds the box at the mapped selection end, converts its corner to root
 * coordinates and builds a rect from it. It hands that rect to the platform only while the given
 * session is the service's current one.
 */
package app.selection

import geometry.Box
import graphics.DrawPaint
import graphics.DrawSurface
import input.FieldValue
import input.InputSession
import input.PlatformTypefaceLoader
import layout.Coordinates
import rects.Rects
import text.TextLayout
import text.TextRanges

object SelectionHelper {

    /** Draws the path of the mapped [selection] range with [paint]. */
    fun addSelectionRange(
        surface: DrawSurface,
        selection: Long,
        mapping: PlatformTypefaceLoader,
        layout: TextLayout,
        paint: DrawPaint
    ) {
        val n = mapping.mapOffset(TextRanges.min(selection))
        val n1 = mapping.mapOffset(TextRanges.max(selection))
        // When both ends map to the same offset, for example a collapsed selection at 4, there is
        // no range to paint and nothing is drawn.
        if (n != n1) {
            surface.drawPath(layout.getPathForRange(n, n1), paint)
        }
    }

    /**
     * Reports the box around the selection end, in root coordinates,
     * to [session] while it is the current one.
     */
    fun updateSelectionHandle(
        value: FieldValue,
        spec: TextMeasureSpec,
        layout: TextLayout,
        coordinates: Coordinates,
        session: InputSession,
        hasFocus: Boolean,
        mapping: PlatformTypefaceLoader
    ) {
        if (hasFocus) {
            var n = mapping.mapOffset(TextRanges.max(value.selection))
            val box: Box
            // An end offset equal to the text length, such as 5 in a five-character text, has no
            // glyph of its own, so the box of the character before it (index 4) is used instead.
            if (n < layout.input.text.text.length) {
                box = layout.getBoundingBox(n)
            } else if (n != 0) {
                n--
                box = layout.getBoundingBox(n)
            } else {
                // The text is empty and there is no character box to use, so this builds a box 1
                // wide whose height is the low 32 bits of the packed default size, read as an
                // integer.
                val size = TextSizes.defaultSize(spec.style, spec.density, spec.fontResolver)
                box = Box(0.0f, 0.0f, 1.0f, (size and 0xffffffffL).toInt().toFloat())
            }
            val top = box.top
            val left = box.left
            // Positions travel as one Long, with the x float's raw bits in the high 32 bits and
            // the y float's raw bits in the low 32 bits. toRoot takes and returns that packed
            // form, and the result is unpacked and repacked the same way for Rects.
            val position = coordinates.toRoot(
                (left.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
            )
            val x = Float.fromBits((position shr 32).toInt())
            val y = Float.fromBits((position and 0xffffffffL).toInt())
            val xBits = x.toRawBits().toLong()
            val offset = (y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32)
            val width = box.right - left
            val height = box.bottom - top
            val rect = Rects.fromOffsetAndSize(
                offset,
                (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
            )
            // A session that is no longer current is skipped, so a replaced session cannot push
            // its rect to the platform.
            if (session.service.currentSession.get() == session) {
                session.platform.reportFocusedRect(rect)
            }
        }
    }
}
