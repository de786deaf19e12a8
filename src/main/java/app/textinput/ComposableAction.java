/*
 * Stores the arguments of a composable call and replays that call when invoked with a Composer and
 * a changed mask, so the call can run again on recomposition. The int kind picks the target. Kinds
 * 0 and 1 call a DecoratedContent composable with a TextStyle and a content lambda. Any other kind
 * calls b_2.m from the media3 session legacy package with the i0_2 and v_2 values.
 */
package app.textinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.reader2.v_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.reader7.i0_2;

public final class ComposableAction implements Function2 {
    public final int kind;
    public final long value;
    public final Object state;
    public final Object content;
    public final int changedFlags;

    /**
     * The TextStyle and the content lambda are stored in the untyped state and content fields, and
     * invoke casts them back according to kind.
     */
    public ComposableAction(long value, androidx.compose.ui.text.TextStyle state, Function2 content, int changedFlags, int kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // kind selects which composable is re-invoked on recomposition
        switch (this.kind) {
            case 0:
                Composer composer0 = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing in 1 sets the low bit of the saved changed mask. Compose reads that bit
                // as a forced run, so the replayed body does not skip.
                int flags0 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SyncController.DecoratedContent(this.value, (androidx.compose.ui.text.TextStyle) this.state, (Function2) this.content, composer0, flags0);
                return Unit.INSTANCE;
            case 1:
                Composer composer1 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags1 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                TextFieldComposables.DecoratedContent(this.value, (androidx.compose.ui.text.TextStyle) this.state, (Function2) this.content, composer1, flags1);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                androidx.media3.session.legacy.b_2.m((i0_2) this.state, (v_2) this.content, this.value, composer2, flags2);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor always sets kind to 2, so invoke takes the default branch and casts state
     * and content back to i0_2 and v_2.
     */
    public ComposableAction(i0_2 state, v_2 content, long value, int changedFlags) {
        this.kind = 2;
        this.state = state;
        this.content = content;
        this.value = value;
        this.changedFlags = changedFlags;
    }
}
