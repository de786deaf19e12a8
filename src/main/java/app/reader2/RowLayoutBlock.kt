/*
 * Places a fixed set of measured items into the scope passed to invoke and returns Unit.
 * backgroundItem is placed first at the origin. The optional start and end items sit at the two
 * outer edges, and middle, content and afterContent follow start from the left. trailing sits just
 * inside end, and bottom sits under the row. sizeRef's item takes an x that comes from two
 * alignment results blended by alignmentBias. FetchResourceContinuation.calculatePosition supplies
 * the y of the middle, content, afterContent and trailing items.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.reader2

import kotlin.jvm.internal.Ref

/**
 * contentItem and backgroundItem are required, and every other item is skipped when null. sizeRef
 * is read inside invoke, so its element can change after construction.
 */
class RowLayoutBlock(
    val params: FetchResourceContinuation,
    val spacing: Int,
    val width: Int,
    val startItem: s2.g1_2?,
    val endItem: s2.g1_2?,
    val middleItem: s2.g1_2?,
    val trailingItem: s2.g1_2?,
    val contentItem: s2.g1_2,
    val sizeRef: Ref.ObjectRef<s2.g1_2?>,
    val afterContentItem: s2.g1_2?,
    val backgroundItem: s2.g1_2,
    val bottomItem: s2.g1_2?,
    val density: s2.u0_2,
    val alignmentBias: Float
) : (Any?) -> Any? {

    override operator fun invoke(o: Any?): Any? {
        // Throws ClassCastException unless the argument is an s2.f1_2.
        val scope = o as s2.f1_2
        val sizeItem = sizeRef.element
        val densityValue = density.a()
        val layoutDirection = density.layoutDirection
        val spacingPx = density.X(params.spacingDp)
        val alignmentSpec = params.alignmentSpec
        val paddings = params.padding
        // backgroundItem is handed to the scope before any other item, always at 0, 0.
        s2.f1_2.h(scope, backgroundItem, 0, 0)
        val bottom = bottomItem
        val bottomHeight = if (bottom != null) bottom.b else 0
        // Example: spacing 56 and bottomItem.b 8 give rowHeight 48, and with no bottomItem
        // rowHeight is 56.
        val rowHeight = spacing - bottomHeight
        val topPadding = mk.a_2.Z0(paddings.d() * densityValue)
        val start = startItem
        // delta is always 0, so (1 + delta) is 1 and each such offset is just half the leftover
        // height, rounded.
        val delta = 0.0f
        if (start != null) {
            // Example: rowHeight 48 and start.b 24 give round(24 / 2.0) = 12.
            val alignmentOffset = Math.round((1 + delta) * ((rowHeight - start.b) / 2.0f))
            s2.f1_2.j(scope, start, 0, alignmentOffset)
        }
        val centerWidth = this.width
        val end = endItem
        if (sizeItem != null) {
            // When centered, sizeItem is centered in rowHeight like start; otherwise it uses
            // topPadding.
            val verticalOffset = if (params.centered) {
                Math.round((1 + delta) * ((rowHeight - sizeItem.b) / 2.0f))
            } else {
                topPadding
            }
            val negativeHalfHeight = -(sizeItem.b / 2)
            val biasValue = this.alignmentBias
            val alignedY = ph.u_2.B(biasValue, verticalOffset, negativeHalfHeight)
            val startPadding = androidx.compose.foundation.layout.b_2.e(paddings, layoutDirection) * densityValue
            val endPadding = androidx.compose.foundation.layout.b_2.d(paddings, layoutDirection) * densityValue
            val leftPadding: Float = if (start == null) {
                startPadding
            } else {
                // Padding beyond spacingPx is added to start's width, and it is clamped at zero.
                // Example: start.a 40, startPadding 16, spacingPx 4 gives 52; with startPadding 2
                // it gives 40.
                val widthWithSpacing = start.a + (if (startPadding - spacingPx < 0.0f) 0.0f else startPadding - spacingPx)
                widthWithSpacing
            }
            val rightPadding: Float = if (end == null) {
                endPadding
            } else {
                val widthWithSpacing = end.a + (if (endPadding - spacingPx < 0.0f) 0.0f else endPadding - spacingPx)
                widthWithSpacing
            }
            val ltr = r3.t_2.Ltr
            // In Ltr, startOffset takes startPadding and endOffset takes leftPadding; otherwise
            // they take endPadding and rightPadding.
            var startOffset = if (layoutDirection == ltr) startPadding else endPadding
            var endOffset = if (layoutDirection == ltr) leftPadding else rightPadding
            val referenceValue = g1.z0_2.a
            val horizontalArrangement = alignmentSpec.horizontalAlignment
            // The available width subtracts both item-inclusive paddings, rounded. Example:
            // centerWidth 360, leftPadding 52, rightPadding 20 gives 288.
            val actualX = (horizontalArrangement.a(
                sizeItem.a,
                centerWidth - mk.a_2.Z0(leftPadding + rightPadding),
                layoutDirection
            )).let { offset -> offset + endOffset }
            val verticalArrangement = g1.z0_2.d(alignmentSpec)
            // actualY is also an x value, computed like actualX but from the padding-only width
            // and startOffset. It is the second input blended with actualX.
            val actualY = (verticalArrangement.a(
                sizeItem.a,
                centerWidth - mk.a_2.Z0(startPadding + endPadding),
                layoutDirection
            )).let { offset -> offset + startOffset }
            // Blend the x position between both alignments by alignmentBias
            val mappedX = ph.u_2.A(actualX, actualY, biasValue)
            val finalX = mk.a_2.Z0(mappedX)
            scope.g(sizeItem, finalX, alignedY, 0.0f)
        }
        val middle = middleItem
        if (middle != null) {
            val startWidth = if (start != null) start.a else 0
            // middle starts right after start, or at x 0 when there is no start.
            val position = FetchResourceContinuation.calculatePosition(0, params, rowHeight, topPadding, sizeItem, middle)
            s2.f1_2.j(scope, middle, startWidth, position)
        }
        // content and afterContent share this x. Example: start.a 40 and middle.a 24 give 64.
        val middleOffset = (if (start != null) start.a else 0) + (if (middle != null) middle.a else 0)
        val content = contentItem
        val contentPosition = FetchResourceContinuation.calculatePosition(0, params, rowHeight, topPadding, sizeItem, content)
        s2.f1_2.j(scope, content, middleOffset, contentPosition)
        val afterContent = afterContentItem
        if (afterContent != null) {
            val afterContentPosition = FetchResourceContinuation.calculatePosition(0, params, rowHeight, topPadding, sizeItem, afterContent)
            s2.f1_2.j(scope, afterContent, middleOffset, afterContentPosition)
        }
        val trailing = trailingItem
        if (trailing != null) {
            // Example: centerWidth 360, end.a 48 and trailing.a 24 give 288, so trailing ends
            // where end begins.
            val trailingOffset = centerWidth - (if (end != null) end.a else 0) - trailing.a
            val trailingPosition = FetchResourceContinuation.calculatePosition(0, params, rowHeight, topPadding, sizeItem, trailing)
            s2.f1_2.j(scope, trailing, trailingOffset, trailingPosition)
        }
        if (end != null) {
            // end is right-aligned to centerWidth and vertically centered in rowHeight, the same
            // way as start.
            val endOffset = centerWidth - end.a
            val endPosition = Math.round((1 + delta) * ((rowHeight - end.b) / 2.0f))
            s2.f1_2.j(scope, end, endOffset, endPosition)
        }
        val bottomValue = bottomItem
        if (bottomValue != null) {
            // bottom goes at y = rowHeight, directly under the row area, at x 0.
            s2.f1_2.j(scope, bottomValue, 0, rowHeight)
        }
        return Unit
    }
}
