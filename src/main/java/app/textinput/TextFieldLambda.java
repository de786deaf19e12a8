/*
 * Captures every argument of one TextFieldDecoration call, including its two changed masks. It
 * replays that call when invoked with a Composer, so the text field can be recomposed on its own.
 * invoke reads no state beyond these fields, and each field is passed through unchanged in
 * constructor order.
 */
package app.textinput;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import events.i_2;
import app.reader2.i6_2;
import app.reader2.l6;
import app.insets.p1_2;
import kk.q;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import q1.b_2;

public final class TextFieldLambda implements Function2 {
    public final CharSequence text;
    public final Function2 onValueChange;
    public final l6 layoutState;
    public final q decorationBox;
    public final Function2 onImeAction;
    public final Function2 onClick;
    public final Function2 onStart;
    public final Function2 onEnd;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final i_2 visualTransformation;
    public final p1_2 textStyle;
    public final i6_2 keyboardOptions;
    public final b_2 interactionSource;
    /**
     * The two ints hold the changed bitmasks of the original call. Two are needed because one int
     * mask has room for only part of the fifteen parameters.
     */
    public final int changedFlags;
    public final int changedFlagsTwo;

    public TextFieldLambda(CharSequence text, Function2 onValueChange, l6 layoutState, q decorationBox, Function2 onImeAction, Function2 onClick, Function2 onStart, Function2 onEnd, boolean enabled, boolean readOnly, boolean singleLine, i_2 visualTransformation, p1_2 textStyle, i6_2 keyboardOptions, b_2 interactionSource, int changedFlags, int changedFlagsTwo) {
        this.text = text;
        this.onValueChange = onValueChange;
        this.layoutState = layoutState;
        this.decorationBox = decorationBox;
        this.onImeAction = onImeAction;
        this.onClick = onClick;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.textStyle = textStyle;
        this.keyboardOptions = keyboardOptions;
        this.interactionSource = interactionSource;
        this.changedFlags = changedFlags;
        this.changedFlagsTwo = changedFlagsTwo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Only the first mask gets the low bit set, because the force flag is read from the first
        // mask alone. The second mask is refreshed unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int flagsTwo = RecomposeScopeImplKt.updateChangedFlags(this.changedFlagsTwo);
        TextFieldComposables.TextFieldDecoration(this.text, this.onValueChange, this.layoutState, this.decorationBox, this.onImeAction, this.onClick, this.onStart, this.onEnd, this.enabled, this.readOnly, this.singleLine, this.visualTransformation, this.textStyle, this.keyboardOptions, this.interactionSource, composer, flags, flagsTwo);
        return Unit.INSTANCE;
    }
}
