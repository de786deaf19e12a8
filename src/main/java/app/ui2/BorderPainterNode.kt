/*
 * Draws a fill under a node's content: a solid color, a brush, or both, either over the whole area
 * or inside an outline derived from the shape held in brush. For any shape other than
 * Outline.RECTANGLE, drawBorder caches the outline along with the size, layout direction and shape
 * it was built for. It rebuilds the outline only when one of those differs, by running
 * NodeActions.observeReads with a LambdaDispatcher and then reading the result back from
 * pendingOutline. onReset clears the cache and requests a redraw, so the next draw rebuilds the
 * outline.
 */
package app.ui2

import app.ui.LambdaDispatcher
import drawing.DrawScope
import drawing.FillStyle
import geometry.Size
import graphics.Brush
import graphics.Color
import graphics.GenericOutline
import graphics.Outline
import graphics.RectOutline
import graphics.RoundedOutline
import graphics.Shape
import modifier.ModifierNode
import node.DrawNode
import node.NodeActions
import node.NodeDrawScope
import node.ObserverNode
import node.SemanticsNode
import semantics.SemanticsPropertyReceiver
import unit.LayoutDirection

class BorderPainterNode : ModifierNode(), DrawNode, ObserverNode, SemanticsNode {
    /**
     * Always false; onReset instead asks for a redraw itself through NodeActions.invalidateDraw.
     */
    override val shouldAutoInvalidate: Boolean get() = false

    var brush: Shape? = null

    var borderImage: Brush? = null

    /**
     * A color packed into a Long; when it equals Color.UNSPECIFIED, the solid fill is skipped in
     * both branches of drawBorder.
     */
    var borderColor: Long = 0L

    /**
     * Alpha passed to every borderImage draw call; the solid color draws do not use it.
     */
    var borderAlpha: Float = 0f

    /**
     * Packed size of the last outline build, compared with Size.areEqual.
     */
    var cachedSize: Long = 0L

    var cachedLayoutDirection: LayoutDirection? = null

    var cachedOutline: Outline? = null

    var cachedBrush: Shape? = null

    /**
     * Handoff slot read right after observeReads returns, then set back to null so a later rebuild
     * cannot pick up an old outline.
     */
    var pendingOutline: Outline? = null

    override fun drawBorder(scope: NodeDrawScope) {
        // Identity check: only the exact Outline.RECTANGLE instance takes this fast path, which
        // skips the outline cache entirely.
        if (brush === Outline.RECTANGLE) {
            if (!Color.areEqual(borderColor, Color.UNSPECIFIED)) {
                DrawScope.drawColorRect(0f, 126, borderColor, 0L, scope)
            }
            borderImage?.let {
                DrawScope.drawBrushRect(scope, it, 0L, 0L, borderAlpha, null, 118)
            }
        } else {
            // Rebuilds if the size, the layout direction or the shape differs from the cached key.
            // After onReset the cached size has NaN dimensions, so the first draw always rebuilds.
            val outline = if (!Size.areEqual(scope.drawScope.size, cachedSize) || cachedLayoutDirection !== scope.getLayoutDirection() || cachedBrush != brush) {
                NodeActions.observeReads(this, LambdaDispatcher(4, this, scope))
                pendingOutline.also { pendingOutline = null }
            } else {
                // Relies on an earlier draw having stored an outline; !! throws if cachedOutline
                // is null.
                cachedOutline!!
            }

            cachedOutline = outline
            cachedSize = scope.drawScope.size
            cachedLayoutDirection = scope.getLayoutDirection()
            cachedBrush = brush
            // Throws if the rebuild left no outline; after this line, outline is treated as
            // non-null.
            outline!!

            // The color is drawn before the brush, so the brush layer ends up on top.
            if (!Color.areEqual(borderColor, Color.UNSPECIFIED)) {
                Outline.drawOutline(scope, outline, borderColor)
            }

            borderImage?.let {
                // offsets, sizes and radii are passed as two floats packed into one Long
                when (outline) {
                    is RectOutline -> {
                        // Example: left 2f (bits 0x40000000) and top 0f give 0x4000000000000000.
                        // The mask on top matters for negative values: -1f has bits 0xBF800000,
                        // which toLong sign-extends to 0xFFFFFFFFBF800000 and would overwrite left
                        // without the mask.
                        val rect = outline.rect
                        scope.drawRect(
                            it,
                            (rect.left.toRawBits().toLong() shl 32) or (rect.top.toRawBits().toLong() and 0xffffffffL),
                            Outline.sizeOf(rect),
                            borderAlpha,
                            FillStyle
                        )
                    }

                    is RoundedOutline -> {
                        val rrect = outline.roundRect

                        // A null path means the rounded rect can be drawn directly; otherwise the
                        // path is drawn instead.
                        val shader = outline.path

                        if (shader == null) {
                            // Takes the high 32 bits of cornerRadius and reuses that one float as
                            // both radius components passed below.
                            val cornerRadius = Float.fromBits((rrect.cornerRadius shr 32).toInt())
                            scope.drawRoundRect(
                                it,
                                (rrect.left.toRawBits().toLong() shl 32) or (rrect.top.toRawBits().toLong() and 0xffffffffL),
                                (rrect.width().toRawBits().toLong() shl 32) or (rrect.height().toRawBits().toLong() and 0xffffffffL),
                                (cornerRadius.toRawBits().toLong() shl 32) or (cornerRadius.toRawBits().toLong() and 0xffffffffL),
                                borderAlpha,
                                FillStyle
                            )
                        } else {
                            scope.drawPath(shader, it, borderAlpha, FillStyle, 3)
                        }
                    }

                    is GenericOutline -> scope.drawPath(outline.path, it, borderAlpha, FillStyle, 3)

                }
            }
        }
        // Runs after both branches, so the content always draws over the fill.
        scope.drawContent()
    }

    /**
     * Called when the node is reset; clears every cache key so no stale outline survives.
     */
    override fun onReset() {
        // both dimensions NaN, so no measured size matches the cache
        cachedSize = 9205357640488583168L
        cachedLayoutDirection = null
        cachedOutline = null
        cachedBrush = null
        // Needed because shouldAutoInvalidate is false.
        NodeActions.invalidateDraw(this)
    }

    /**
     * Contributes no semantics properties.
     */
    override fun applySemantics(p: SemanticsPropertyReceiver) {}
}
