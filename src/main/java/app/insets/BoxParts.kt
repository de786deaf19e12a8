@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE")

package app.insets

import androidx.compose.foundation.layout.BoxChildDataNode
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.modifier.Modifier

// The pieces of Compose foundation's Box that LayoutHelpers names: Compose's own, under LayoutHelpers' names.

/** Box's measure policy for [alignment]: Compose foundation's own. */
fun PageColorSpec(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
    maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

/** The parent data that BoxScope.align gives a Box child. */
typealias NavigationIntentEngine = BoxChildDataNode

/** The alignment a Box child asks for. */
val BoxChildDataNode.modifierNode: Alignment
    get() = alignment

/**
 * [Alignment.align] on sizes packed as width in the high and height in the low 32 bits; the offset comes back
 * packed the same way (x high, y low).
 */
fun Alignment.layoutSize(size: Long, space: Long, layoutDirection: LayoutDirection): Long {
    val offset = align(
        IntSize((size shr 32).toInt(), size.toInt()),
        IntSize((space shr 32).toInt(), space.toInt()),
        layoutDirection,
    )
    return (offset.x.toLong() shl 32) or (offset.y.toLong() and 0xFFFFFFFFL)
}

/** Places [placeable] at [position], packed as x in the high and y in the low 32 bits. */
fun placeAt(scope: Placeable.PlacementScope, placeable: Placeable, position: Long) {
    with(scope) { placeable.place(IntOffset((position shr 32).toInt(), position.toInt())) }
}

/** Box's measure policy for a Box without children. */
val emptyBoxMeasurePolicy: MeasurePolicy
    get() = androidx.compose.foundation.layout.EmptyBoxMeasurePolicy

/** Recomposes LayoutHelpers.drawContent with the same [modifier], as Compose's restart lambdas do. */
class ContentRestarter(private val modifier: Modifier, private val changed: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        LayoutHelpers.drawContent(modifier, composer, (changed or 1))
    }
}
