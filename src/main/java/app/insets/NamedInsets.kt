/*
 * Insets whose four edges come from one InsetsRect kept in a Compose state holder, so later reads
 * see a replaced rect; density and layout direction are ignored. Equality and hash use only rect,
 * so two instances with different names but the same rect are equal, and name appears only in
 * toString.
 */
package app.insets

import androidx.compose.runtime.l3_2
import unit.Density
import unit.LayoutDirection

class NamedInsets(
    rect: InsetsRect,
    val name: String,
) : Insets {
    val rectState: androidx.compose.runtime.j1_2 = androidx.compose.runtime.b_2.y(rect)

    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = rect.left

    override fun getTop(
        density: Density,
    ): Int = rect.top

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int = rect.right

    override fun getBottom(
        density: Density,
    ): Int = rect.bottom

    var rect: InsetsRect
        get() = (rectState as l3_2).value as InsetsRect
        set(value) {
            (rectState as l3_2).value = value
        }

    override fun equals(other: Any?): Boolean = when {
        other === this -> true
        other !is NamedInsets -> false
        else -> rect == other.rect
    }

    override fun hashCode(): Int = rect.hashCode()

    override fun toString(): String =
        """$name(left=${rect.left}, top=${rect.top}, right=${rect.right}, bottom=${rect.bottom})"""
}
