package node;

import androidx.compose.ui.node.TraversableNode;

/** A node that traversals find by the key {@link #traverseKey()} returns (Compose's TraversableNode). */
public interface MenuNode extends TraversableNode {
    Object traverseKey();

    @Override
    default Object getTraverseKey() {
        return traverseKey();
    }
}
