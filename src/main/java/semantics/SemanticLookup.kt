package semantics

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.getOrNull

typealias SemanticNode = androidx.compose.ui.semantics.SemanticsNode

/** A scrolling node's range along one axis: current and maximum scroll value. */
typealias AxisRange = androidx.compose.ui.semantics.ScrollAxisRange

/** The node's children in the semantics tree (the public, unmerged-aware list). */
@Suppress("UNUSED_PARAMETER")
fun SemanticNode.children(includeReplaced: Boolean, includeFake: Boolean): List<SemanticNode> = children

/** The coordinates the node is laid out with, or null when it has none. */
fun SemanticNode.coordinator(): LayoutCoordinates? = layoutInfo.coordinates

/** The configuration's properties by key. */
val SemanticsConfiguration.entries: Map<SemanticsPropertyKey<*>, Any?>
    get() = associate { it.key to it.value }

/** The semantics properties the scroll walk reads. */
object SemanticProps {
    @OptIn(ExperimentalComposeUiApi::class)
    @JvmField
    val invisible: SemanticsPropertyKey<Unit> = SemanticsProperties.InvisibleToUser

    @JvmField
    val verticalRange = SemanticsProperties.VerticalScrollAxisRange
}

/** The semantics actions the scroll walk reads. */
object SemanticActions {
    @JvmField
    val scrollBy = SemanticsActions.ScrollBy
}

object SemanticLookup {
    /** A node that is not placed is hidden from the walk, with its subtree. */
    @JvmStatic
    fun isHidden(node: SemanticNode): Boolean = !node.layoutInfo.isPlaced

    /** The value under [key], or null; for an action, its function. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun get(config: SemanticsConfiguration, key: SemanticsPropertyKey<*>): Any? {
        val value = config.getOrNull(key as SemanticsPropertyKey<Any?>)
        return if (value is AccessibilityAction<*>) value.action else value
    }
}
