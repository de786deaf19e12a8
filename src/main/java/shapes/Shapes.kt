package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/** Rounded-corner shapes by a radius given as Dp (the themes' corner radii). */
object Shapes {
    @JvmStatic
    fun rounded(radius: Dp): Shape = RoundedCornerShape(radius)
}

/** Rounded-corner shapes by a radius in dp (Corners.rounded), under the name the reader panels use. */
object ReaderShapes {
    @JvmStatic
    fun rounded(radius: Float): Shape = Corners.rounded(radius)
}
