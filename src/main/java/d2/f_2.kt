package d2

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

/**
 * DrawScope under the obfuscated name the first commit uses: a DrawScope that hands every call on
 * to [scope]. [e] is the size as Compose packs it (width's bits in the high word, height's in the
 * low one); the companion's draw calls take the caller's default mask, bit n leaving the n-th
 * parameter of the DrawScope function at its default.
 */
class f_2(private val scope: DrawScope) : DrawScope by scope {
    fun e(): Long = (size.width.toRawBits().toLong() shl 32) or (size.height.toRawBits().toLong() and 0xFFFFFFFFL)

    companion object {
        private fun offset(packed: Long) = Offset(Float.fromBits((packed shr 32).toInt()), Float.fromBits(packed.toInt()))

        /** drawCircle(color, radius, center): bit 2 of [defaults] leaves the centre at the middle of the scope. */
        @JvmStatic
        fun A(radius: Float, defaults: Int, color: Long, center: Long, scope: DrawScope) {
            scope.drawCircle(Color(color.toULong()), radius, if (defaults and 4 != 0) scope.center else offset(center))
        }

        /**
         * drawRect(color, topLeft, alpha): bit 1 of [defaults] leaves topLeft at zero and bit 3
         * the alpha at one; the rectangle fills the rest of the scope.
         */
        @JvmStatic
        fun B(alpha: Float, defaults: Int, color: Long, topLeft: Long, scope: DrawScope) {
            val origin = if (defaults and 2 != 0) Offset.Zero else offset(topLeft)
            scope.drawRect(
                Color(color.toULong()),
                origin,
                androidx.compose.ui.geometry.Size(scope.size.width - origin.x, scope.size.height - origin.y),
                if (defaults and 8 != 0) 1.0f else alpha,
            )
        }

        /** drawPath(path, brush). */
        @JvmStatic
        fun x0(scope: DrawScope, path: Path, brush: Brush) = scope.drawPath(path, brush)
    }
}
