package scrollables

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.unit.IntRect

/** A visible semantics node that scrolls, at [depth] among scrolling nodes, with its window bounds. */
data class ScrollableNodeInfo(
    val node: SemanticsNode,
    val depth: Int,
    val bounds: IntRect,
    val coordinates: LayoutCoordinates,
)

/** Receives each scrollable node a semantics walk finds. */
typealias NodeVisitor = (ScrollableNodeInfo) -> Unit
