/*
 * Captures every argument of AccountPresenter.bottomBar and replays that call when invoked with a
 * composer, so the bar can be recomposed from a stored function.
 */
package app.reader2;

import androidx.compose.foundation.layout.WindowInsets;

import app.insets.Padding;

import androidx.compose.runtime.internal.ComposableLambda;

import data.types.Unit;

import functions.Function2;

import androidx.compose.ui.Modifier;

public final class ComposableLambda1 implements Function2 {
    public final Modifier modifier;
    public final long contentColor;
    public final long borderColor;
    public final float elevation;
    public final Padding paddingValues;
    public final WindowInsets insets;
    public final ComposableLambda content;
    public final int changed;

    /**
     * Arguments are kept in the order bottomBar expects; changed is the flag word of the call
     * being replayed.
     */
    public ComposableLambda1(Modifier modifier, long contentColor, long borderColor, float elevation, Padding paddingValues, WindowInsets windowInsets, ComposableLambda content, int changed) {
        this.modifier = modifier;
        this.contentColor = contentColor;
        this.borderColor = borderColor;
        this.elevation = elevation;
        this.paddingValues = paddingValues;
        this.insets = windowInsets;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        ((Integer) changedObject).getClass();
        // The incoming value is only cast, which throws on a non-Integer; the replayed call uses
        // the stored flags with bit 0 set, passed through b_2.I.
        int i = androidx.compose.runtime.b_2.I(this.changed | 1);
        AccountPresenter.bottomBar(this.modifier, this.contentColor, this.borderColor, this.elevation, this.paddingValues, this.insets, this.content, composer, i);
        return Unit.INSTANCE;
    }
}
