/*
 * Captures the arguments for ComposeUiHelpers.SortMenu and replays them when invoked with a
 * Composer and an Integer, returning vj.j0_2.INSTANCE.
 */
package app.compose.lambda;

import app.reader.ui.ComposeUiHelpers;

public final class ToolbarContentLambda implements kk.p {
    public final androidx.compose.ui.Modifier modifier;
    public final long padding;
    public final ItemRef state;
    public final SelectableItem item;
    public final kk.l_2 onAction;
    public final kk.a_2 onDismiss;

    /**
     * Only the first six arguments are stored in fields.
     */
    public ToolbarContentLambda(androidx.compose.ui.Modifier $modifier, long padding, ItemRef state, SelectableItem item, kk.l_2 onAction, kk.a_2 onDismiss, int i) {
        this.modifier = $modifier;
        this.padding = padding;
        this.state = state;
        this.item = item;
        this.onAction = onAction;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object forSync, Object fetchWorkLatest$4) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)forSync;
        ((Integer)fetchWorkLatest$4).getClass();
        // The flags come from the fixed 196609 passed through b_2.I, so no constructor argument
        // affects them.
        int changedFlags = androidx.compose.runtime.b_2.I(196609);
        // The six stored values are passed in constructor order, followed by the Composer and the
        // flags.
        ComposeUiHelpers.SortMenu(this.modifier, this.padding, this.state, this.item, this.onAction, this.onDismiss, composer, changedFlags);
        return vj.j0_2.INSTANCE;
    }
}
