/*
 * Publishes scroll semantics for a lazy layout as a modifier node. It marks the node as a
 * container and attaches the scroll axis range on the axis chosen by orientation. It also adds
 * index and viewport-length actions and reports the value read from prefetchStateHolder.
 * initScrollState builds the range and the optional ScrollToIndex action from the current fields,
 * and applySemantics publishes what it built.
 */
package androidx.compose.foundation.lazy.layout

import adapters.FunctionAdapter
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.node.SemanticsModifierNode as SemanticsNode
import androidx.compose.ui.semantics.AccessibilityAction
import androidx.compose.ui.semantics.ScrollAxisRange
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.horizontalScrollAxisRange
import semantics.markAsContainer
import semantics.onPrefetchStateChanged
import androidx.compose.ui.semantics.verticalScrollAxisRange
import androidx.compose.ui.Modifier

class f1_2(
    var contentProvider: () -> Any?,
    var prefetchStateHolder: b1_2,
    var orientation: Orientation,
    var userScrollEnabled: Boolean
) : Modifier.Node(), SemanticsNode {

    /**
     * With false, reassigning the constructor vars does not refresh the semantics by itself.
     */
    override val shouldAutoInvalidate: Boolean
        get() = false

    lateinit var scrollAxisRange: ScrollAxisRange

    val scrollForwardAction = c1(this, 0)
    var scrollBackwardAction: c1? = null

    init {
        initScrollState()
    }

    /**
     * This reads userScrollEnabled, so it has to run again after that field changes. While
     * scrolling is off, scrollBackwardAction stays null.
     */
    fun initScrollState() {
        scrollAxisRange = ScrollAxisRange(
            d1(this, 0),
            d1(this, 1),
        )
        scrollBackwardAction =
            if (userScrollEnabled) c1(this, 1) else null
    }

    override fun SemanticsPropertyReceiver.applySemantics() {
        markAsContainer()
        set(SemanticsProperties.IndexForKey, scrollForwardAction)
        if (orientation == Orientation.Vertical) {
            verticalScrollAxisRange = scrollAxisRange
        } else {
            horizontalScrollAxisRange = scrollAxisRange
        }
        // ScrollToIndex is set only when initScrollState last saw userScrollEnabled as true.
        scrollBackwardAction?.let {
            set(SemanticsActions.ScrollToIndex, AccessibilityAction(null, it))
        }
        val viewportAction = d1(this@f1_2, 2)
        set(SemanticsActions.GetScrollViewportLength, AccessibilityAction(null, FunctionAdapter(viewportAction, 4)))
        onPrefetchStateChanged(prefetchStateHolder.f())
    }
}
