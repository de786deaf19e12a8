package sliderui

import app.reader.ui.ComposeUiHelpers
import app.textlayout.TextLayoutHolder

/**
 * Either caches the last horizontal position resolved for a text offset
 * (when built over a [TextLayoutHolder]) or accumulates the values produced
 * by a [SliderNavigationLambda].
 */
class CursorOffsetTracker private constructor(val owner: Any, var lastKey: Int) {
    var total = 0f

    /**
     * -1 never equals a key built from a non-negative offset, so the first lookup always computes.
     */
    constructor(owner: TextLayoutHolder) : this(owner, -1)

    constructor(lastKey: Int, delta: SliderNavigationLambda) : this(delta, lastKey)

    fun resolveOffset(offset: Int, isVisual: Boolean, isFocused: Boolean, isKeyFlag: Boolean): Float {
        val holder = owner as TextLayoutHolder
        // whether the offset sits at the start or the end of its line
        val atLineEdge = if (isVisual) {
            val line = ComposeUiHelpers.lineForOffset(holder.layout, offset, isVisual)
            val lineStart = holder.layout.getLineStart(line)
            val lineEnd = holder.lineEnd(line)
            offset == lineStart || offset == lineEnd
        } else {
            false
        }
        val side = if (isKeyFlag) {
            if (atLineEdge) 0 else 1
        } else {
            if (atLineEdge) 2 else 3
        }
        // Packs the offset with one of four side codes. For example, offset 10, secondary,
        // mid-line gives 10*4+3 = 43.
        val packed = offset * 4 + side
        return if (lastKey == packed) {
            total
        } else {
            val fl = if (isKeyFlag) {
                holder.primaryHorizontal(offset, isVisual)
            } else {
                holder.secondaryHorizontal(offset, isVisual)
            }
            // Only focused lookups update the cache; other lookups recompute every time.
            if (isFocused) {
                lastKey = packed
                total = fl
            }
            fl
        }
    }

    /** Adds the value the stored [SliderNavigationLambda] returns for [agentTranslation] to [total]. */
    suspend fun addDelta(agentTranslation: Float) {
        val result = (owner as SliderNavigationLambda).invoke(agentTranslation)
        // Throws unless the lambda returns a Number, which only kind 0 does.
        total += (result as Number).toFloat()
    }
}
