package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor

/** Compose's rectangle shape and ARGB colours, under the names the sheets and panels draw with. */
object ColorShapes {
    val rectangle: Shape get() = RectangleShape

    /** The colour of the packed ARGB value [argb], such as 0xFF112233. */
    fun color(argb: Long): Color = Color(argb)
}

/** The shape a plain background is drawn in. */
object BackgroundShapes {
    val plain: Shape get() = RectangleShape
}

/** Colour arithmetic under the names the sheets and panels use. */
object ColorOps {
    /** [color] with its alpha replaced by [alpha]. */
    fun withAlpha(color: Color, alpha: Float): Color = color.copy(alpha = alpha)
}

typealias Colors = ColorOps

typealias ColorUtils = ColorOps

/** A brush of one solid colour. */
typealias SolidFill = SolidColor
