/*
 * Stores the arguments of one composable call and replays that call when the Compose runtime
 * invokes it with a composer and a changed value. The constructor used sets kind: 0 for the call
 * that takes a modifier, an item list and a callback; 1 for ReaderUiKt.ClickableLabel; 2 for
 * UiHelpers2.ViewTypeOption. The three Object fields hold different types for each kind and invoke
 * casts them back, so each constructor's field order must match its case.
 */
package app.chapters;

import java.util.List;

import app.functions.ActionCallback;
import app.functions.Function2;
import app.functions.ResultCallback;

import androidx.compose.ui.Modifier;

import app.reader7.ReaderUiKt;

import app.ui.viewtype.ViewType;

import app.ui3.UiHelpers2;

import data.types.Unit;

// Recomposition lambda for one of three composables, chosen by kind
public final class ComposableAction implements Function2 {

    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object label;
    public final boolean enabled;
    public final int changedBits;

    @Override 
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
                int val = ((Integer) changed).intValue();
                Modifier modifier = (Modifier) this.primary;
                List items = (List) this.secondary;
                ResultCallback onClick = (ResultCallback) this.label;
                int cb = this.changedBits;
                // The stored bits with the lowest bit set pass through the runtime helper, and the
                // result goes in as the composer flags argument.
                int x = androidx.compose.runtime.b_2.I(cb | 1);
                androidx.media3.session.legacy.b_2.k(modifier, items, (kotlin.jvm.functions.Function1) onClick, enabled, null, cmp, x);
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
                int val = ((Integer) changed).intValue();
                String text = (String) this.primary;
                ActionCallback onClick = (ActionCallback) this.secondary;
                String label = (String) this.label;
                int cb = this.changedBits;
                int x = androidx.compose.runtime.b_2.I(1);
                // Here the flags come from I(1) alone, and the stored changedBits go separately as
                // the final argument.
                ReaderUiKt.ClickableLabel(text, onClick, enabled, label, cmp, x, cb);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
                int val = ((Integer) changed).intValue();
                Object type = this.primary;
                Object onClick = this.secondary;
                Object label = this.label;
                int cb = this.changedBits;
                int x = androidx.compose.runtime.b_2.I(cb | 1);
                // For kind 2, primary is the Modifier, secondary the ViewType and label the
                // callback, while enabled carries the selected flag from the third constructor.
                UiHelpers2.ViewTypeOption((Modifier) type, (ViewType) onClick, enabled, (kotlin.jvm.functions.Function1) label, cmp, x);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Kind 1 keeps text, callback and label in that field order; changedBits takes the last
     * argument x.
     */
    public ComposableAction(String text, ActionCallback onClick, boolean enabled, String label, int cb, int x) {
        this.kind = 1;
        this.primary = text;
        this.secondary = onClick;
        this.enabled = enabled;
        this.label = label;
        this.changedBits = x;
    }

    public ComposableAction(Modifier modifier, List items, ResultCallback onClick, boolean enabled, int x) {
        this.kind = 0;
        this.primary = modifier;
        this.secondary = items;
        this.label = onClick;
        this.enabled = enabled;
        this.changedBits = x;
    }

    /**
     * The selected flag goes into enabled and the callback into label, matching the casts in the
     * default case.
     */
    public ComposableAction(Modifier modifier, ViewType type, boolean selected, ResultCallback onClick, int x) {
        this.kind = 2;
        this.primary = modifier;
        this.secondary = type;
        this.enabled = selected;
        this.label = onClick;
        this.changedBits = x;
    }

}
