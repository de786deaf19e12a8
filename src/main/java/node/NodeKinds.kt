package node

import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode

/** A modifier node that hands parts of its work to the nodes it delegates to (Compose's DelegatingNode). */
abstract class PageColorSpec : DelegatingNode()

/** A modifier node that reads composition locals at its place in the tree. */
interface ScreenState : CompositionLocalConsumerModifierNode
