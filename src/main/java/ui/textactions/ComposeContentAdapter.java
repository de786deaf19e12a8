/*
 * Two-argument callback that calls one of five composable functions, chosen by kind, with the
 * stored modifier, content and flags. TextActionComposables.showSelectionLayout stores a kind 2
 * instance with the bits it was called with, so the same call can be repeated with the same
 * inputs.
 */
package ui.textactions;

import androidx.compose.runtime.b_2;

import app.ui3.AppUtils;
import app.ui3.UiHelpers;


import data.types.Unit;

import functions.Function2;

import modifiers.Modifier;

public final class ComposeContentAdapter implements Function2 {
    public final int kind;
    /**
     * Spelled q1.b_2 because the imported b_2 is the androidx.compose.runtime one.
     */
    public final q1.b_2 content;
    public final int flags;
    public final Modifier modifier;

    public ComposeContentAdapter(Modifier modifier, q1.b_2 composableLambda, int i, int i2) {
        this.kind = i2;
        this.modifier = modifier;
        this.content = composableLambda;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // Before this switch the second argument is checked: a null throws from getClass and a
        // non-Integer fails the cast, but its value is otherwise unused.
        switch (i) {
            case 0:
                // Bit 0 of the stored flags is always set before they go through b_2.I.
                int i2 = b_2.I(this.flags | 1);
                AppUtils.hostComposeView(this.modifier, this.content, pVar, i2);
                return Unit.INSTANCE;
            case 1:
                int i3 = b_2.I(this.flags | 1);
                AppUtils.composeViewContent(this.modifier, this.content, pVar, i3);
                return Unit.INSTANCE;
            case 2:
                int i4 = b_2.I(this.flags | 1);
                TextActionComposables.showSelectionLayout(this.modifier, this.content, pVar, i4);
                return Unit.INSTANCE;
            case 3:
                int i5 = b_2.I(this.flags | 1);
                UiHelpers.showThemedContentOrFallback(this.modifier, this.content, pVar, i5);
                return Unit.INSTANCE;
            default:
                int i6 = b_2.I(this.flags | 1);
                UiHelpers.showThemedContent(this.modifier, this.content, pVar, i6);
                return Unit.INSTANCE;
        }
    }
}
