package al

import android.graphics.RectF

/**
 * Decides whether a segment of text, by its bounds (the first argument), counts as inside the area
 * searched (the second), e.g. when the two overlap or when the area holds the segment's centre.
 */
interface a0_2 : (RectF, RectF) -> Boolean
