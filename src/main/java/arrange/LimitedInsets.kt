package arrange

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only

/** The sides of an inset as bits: start 9, end 6, left 12, right 3, horizontal 15, top 16, bottom 32. */
object InsetSides {
    const val horizontal: Int = 15
}

/** [insets] limited to the [sides] given as InsetSides bits. */
class LimitedInsets(insets: WindowInsets, sides: Int) : WindowInsets by insets.only(toSides(sides))

private fun toSides(bits: Int): WindowInsetsSides {
    val parts = listOf(
        9 to WindowInsetsSides.Start,
        6 to WindowInsetsSides.End,
        12 to WindowInsetsSides.Left,
        3 to WindowInsetsSides.Right,
        16 to WindowInsetsSides.Top,
        32 to WindowInsetsSides.Bottom,
    ).filter { (mask, _) -> bits and mask == mask }.map { it.second }
    require(parts.isNotEmpty()) { "No inset side in $bits" }
    return parts.reduce { all, side -> all + side }
}
