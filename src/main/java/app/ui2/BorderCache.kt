/*
 * Holds four nullable drawing resources (a bitmap, a canvas, a draw scope and a path) as mutable
 * fields, with equality, hashing and a string form built from all four. Two caches are equal only
 * when every field pair compares equal, with two nulls counting as equal.
 */
package app.ui2

import drawing.CanvasDrawScope
import graphics.Canvas
import graphics.ImageBitmap
import graphics.Path

class BorderCache {

    var imageBitmap: ImageBitmap? = null
    var canvas: Canvas? = null
    var canvasDrawScope: CanvasDrawScope? = null
    var borderPath: Path? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BorderCache) return false
        return imageBitmap == other.imageBitmap && canvas == other.canvas &&
            canvasDrawScope == other.canvasDrawScope && borderPath == other.borderPath
    }

    override fun hashCode(): Int {
        // Combines the field hashes by multiplying by 31 before each addition, counting a null
        // field as 0; since the fields are mutable, reassigning any of them changes the hash.
        var result = imageBitmap?.hashCode() ?: 0
        result = result * 31 + (canvas?.hashCode() ?: 0)
        result = result * 31 + (canvasDrawScope?.hashCode() ?: 0)
        result = result * 31 + (borderPath?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "BorderCache(imageBitmap=$imageBitmap, canvas=$canvas, canvasDrawScope=$canvasDrawScope, borderPath=$borderPath)"
}
