/*
 * Modifier node holding a menu state lambda, matched during traversal by the shared TraverseKey
 * singleton.
 */
package app.coroutine;

import app.lazylist.DispatchingLambda;

import modifier.ModifierNode;

import node.MenuNode;

public final class MenuDialogNode extends ModifierNode implements MenuNode {
    public DispatchingLambda menuState;

    @Override
    public final Object traverseKey() {
        return TraverseKey.INSTANCE;
    }
}
