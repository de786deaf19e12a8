/*
 * Composable body that draws a field decoration through FieldDecoration.decorate with its captured
 * slots, unless the composer is skipping and the incoming flags allow the group to be skipped.
 */
package app.reader2;

import app.textinput.DecorationState;

import androidx.compose.runtime.internal.ComposableLambda;

import data.types.Unit;

import functions.Function2;

public final class ComposableLambda4 implements Function2 {
    public final int changed;
    public final Function2 icon;
    public final ComposableLambda left;
    public final ComposableLambda right;
    public final Function2 trailing;
    public final DecorationState inputState;
    public final Function2 content;

    public ComposableLambda4(int changed, Function2 icon, ComposableLambda left, ComposableLambda right, Function2 trailing, DecorationState inputState, Function2 content) {
        this.changed = changed;
        this.icon = icon;
        this.left = left;
        this.right = right;
        this.trailing = trailing;
        this.inputState = inputState;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changedFlags = ((Number) changedObject).intValue();
        // The decoration runs when the low two bits are not 2 or the composer is not skipping;
        // flags of 2 on a skipping composer jump to the group end instead.
        boolean shouldRun = (changedFlags & 3) != 2;
        int flag = changedFlags & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if ((shouldRun || !composerImpl.getSkipping())) {
            Function2 content = this.content;
            // The stored changed value goes first and 0 goes as the flags, so the incoming flags
            // are not passed on.
            FieldDecoration.decorate(this.changed, this.icon, this.left, this.right, this.trailing, this.inputState, content, composerImpl, 0);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
