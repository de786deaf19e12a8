/*
 * Wraps other Insets and passes each edge through only when its bit is set in sides; otherwise
 * that edge is 0. Left and right choose different bits depending on layout direction, while top
 * and bottom use fixed bits. Equality, hashing and toString all depend on both the wrapped insets
 * and sides.
 */
package app.insets

import unit.Density
import unit.LayoutDirection

class SidedInsets(
    val insets: Insets,
    val sides: Int,
) : Insets {
    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        // bit that allows the left side in the current layout direction
        val mask = if (layoutDirection == LayoutDirection.Ltr) 8 else 2

        // Example: sides 24 (8 or 16) in Ltr passes left and top through. In any other direction
        // left needs bit 2, so it becomes 0.
        return if ((mask and sides) != 0) insets.getLeft(density, layoutDirection) else 0
    }

    override fun getTop(
        density: Density,
    ): Int = if ((sides and 0x10) != 0) insets.getTop(density) else 0

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection,
    ): Int {
        // bit that allows the right side in the current layout direction
        val mask = if (layoutDirection == LayoutDirection.Ltr) 4 else 1

        // Right mirrors left: bit 4 in Ltr and bit 1 in any other direction.
        return if ((mask and sides) != 0) insets.getRight(density, layoutDirection) else 0
    }

    override fun getBottom(
        density: Density,
    ): Int = if ((sides and 0x20) != 0) insets.getBottom(density) else 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SidedInsets) return false

        return this.insets == other.insets && this.sides == other.sides
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + sides.hashCode()
        return result
    }

    /**
     * Adds a side name for each flag whose bits are all set in sides, in the order Start, Left,
     * Top, End, Right, Bottom.
     */
    override fun toString(): String {
        val sideNames = StringBuilder()
        if ((sides and WindowInsetsSidesC.Start) == WindowInsetsSidesC.Start) {
            WindowInsetsSidesC.appendSideName(sideNames, "Start")
        }
        if ((sides and WindowInsetsSidesC.Left) == WindowInsetsSidesC.Left) {
            WindowInsetsSidesC.appendSideName(sideNames, "Left")
        }
        if ((sides and 0x10) == 16) {
            WindowInsetsSidesC.appendSideName(sideNames, "Top")
        }
        if ((sides and WindowInsetsSidesC.End) == WindowInsetsSidesC.End) {
            WindowInsetsSidesC.appendSideName(sideNames, "End")
        }
        if ((sides and WindowInsetsSidesC.Right) == WindowInsetsSidesC.Right) {
            WindowInsetsSidesC.appendSideName(sideNames, "Right")
        }
        if ((sides and 0x20) == 32) {
            WindowInsetsSidesC.appendSideName(sideNames, "Bottom")
        }
        return "($insets only WindowInsetsSides($sideNames))"
    }
}
