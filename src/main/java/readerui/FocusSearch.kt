@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package readerui

import androidx.compose.ui.focus.FocusTargetNode
import androidx.compose.ui.focus.activeChild
import androidx.compose.ui.focus.findActiveFocusNode
import androidx.compose.ui.focus.focusRect
import androidx.compose.ui.focus.isEligibleForFocusSearch
import androidx.compose.ui.geometry.Rect

/**
 * Compose UI's focus-tree queries that the two-dimensional focus search uses, under the name the
 * search calls them by; each hands on to Compose's own.
 */
internal object SyncStatusReporter {
    /** The focused child of an active parent, or null. */
    fun activeChild(node: FocusTargetNode): FocusTargetNode? = node.activeChild

    /** The deepest active node under [node], or null. */
    fun findActiveFocusNode(node: FocusTargetNode): FocusTargetNode? = node.findActiveFocusNode()

    /** The bounds of [node] in root coordinates. */
    fun boundsOf(node: FocusTargetNode): Rect = node.focusRect()

    /** Whether [node] is placed and attached, so it can take part in a search. */
    fun isAttachedFocusable(node: FocusTargetNode): Boolean = node.isEligibleForFocusSearch
}
