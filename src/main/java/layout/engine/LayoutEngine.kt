package layout.engine

import unit.Density
import unit.LayoutDirection

/** What a layout engine is attached to when it draws. */
interface DrawContext

/** The result of laying out content. */
interface MeasureResult

/** A layout with nothing in it. */
class EmptyLayout : MeasureResult

/**
 * Lays out and places children along one axis and animates their offsets: the spacing between
 * children, the layout for a size, the positions of children of given sizes, and the offset
 * animation's value, target and duration.
 */
interface LayoutEngine {
    fun spacing(): Float

    fun valueAtTime(p1: Float, p2: Float, p3: Long): Float

    fun durationFor(value: Float): Long

    fun targetValue(first: Float, second: Float): Float

    fun offsetAt(location: Long, viewport: Float): Float

    fun attach(plugin: DrawContext)

    fun complete()

    fun createLayout(width: Int, height: Int): MeasureResult

    fun arrange(
        density: Density,
        totalSize: Int,
        sizes: IntArray,
        layoutDirection: LayoutDirection,
        outPositions: IntArray,
    )
}
