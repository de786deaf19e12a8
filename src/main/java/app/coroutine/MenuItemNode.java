/*
 * Node whose only content is a mutable item layout lambda.
 */
package app.coroutine;

import app.ui.SwitchLambda2;

import node.PageColorSpec;
import node.ScreenState;

public final class MenuItemNode extends PageColorSpec implements ScreenState {
    public SwitchLambda2 itemLayout;
}
