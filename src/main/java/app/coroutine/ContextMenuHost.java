/*
 * Modifier node that records where its layout was placed, so a context menu can be anchored to it.
 * The constructor creates observable state that starts at null and adds, as a delegate, a
 * PointerBinding wrapping a lambda bound to this node. onPlaced then stores each new layout result
 * in that state, and MenuAnchor reads it from there.
 */
package app.coroutine;


import app.ui.MenuHostRef;
import app.ui.PointerInputLambda;

import node.LayoutModifier;
import node.MeasureResult;
import node.PageColorSpec;
import node.ScreenState;

import pointer.DocumentErrorCallback;
import pointer.NavigationIntentEngine;
import pointer.PointerBinding;

public final class ContextMenuHost extends PageColorSpec implements ScreenState, LayoutModifier {
    private static final ContextMenuHostCompanion Companion = new ContextMenuHostCompanion();
    public final androidx.compose.runtime.MutableState anchorState;
    public MenuHostRef host;

    public ContextMenuHost(MenuHostRef menuHostRef) {
        this.host = menuHostRef;
        // Starts as null, and MenuAnchor treats null as "not yet placed" and throws.
        this.anchorState = androidx.compose.runtime.b_2.x(null, androidx.compose.runtime.b_2.z());
        PointerInputLambda pointerInputLambda = new PointerInputLambda(this, 6);
        NavigationIntentEngine engine = DocumentErrorCallback.DEFAULT;
        delegate(new PointerBinding(null, null, pointerInputLambda));
    }

    @Override
    public final void onPlaced(MeasureResult layoutCoords) {
        ((androidx.compose.runtime.MutableState) this.anchorState).setValue(layoutCoords);
    }
}
