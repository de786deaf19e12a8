/*
 * One composable-lambda class that draws a different piece of action UI for each kind, all wired
 * to the same onClick. Kinds 0 to 2 read the changed flags and may skip the whole group. Kind 0 is
 * a clickable cancel text, kind 1 a delete ActionButton styled from theme colours, and kind 2
 * hands onClick and EventComposables.buttonContent to f1.j_2.d. Kinds 3 and above pass onClick to
 * a helper, together with a fixed value built by b_2.I.
 */
package app.notes;

import com.evderio.reader.app.R;

import androidx.compose.runtime.Composer;

import app.compose.lambda.ActionWrapper;

import app.events.EventComposables;

import app.reader7.AnnotationCounter;

import app.reader2.o1_2;
import app.reader2.o6_2;

import androidx.compose.ui.text.TextStyle;

import j3.b0_2;

import data.types.j0_2;

public final class ActionButtonContent implements kk.p {
    /**
     * Picks the branch in invoke; 0, 1 and 2 have their own branch, and any other value except 3
     * reaches the default branch.
     */
    public final int kind;
    public final kk.a_2 onClick;

    public ActionButtonContent(int i, kk.a_2 onClick) {
        this.kind = i;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                // obj2 carries the changed flags and obj carries the Composer.
                int intValue = (Integer) obj2;
                Composer composer = (Composer) obj;
                // Runs the body unless the composer can skip this group
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    androidx.compose.ui.Modifier.Companion modifierCompanion = androidx.compose.ui.Modifier.Companion;
                    String stringResource = androidx.media3.session.legacy.b_2.c0(R.string.action_cancel, composer);
                    // The wrapper is rebuilt only when onClick changes or nothing is remembered
                    // yet, so recompositions with the same handler reuse one instance.
                    boolean changed = composer.changed(this.onClick);
                    Object remembered = composer.rememberedValue();
                    if (changed || remembered == androidx.compose.runtime.o_2.b) {
                        remembered = new ActionWrapper(8, this.onClick);
                        composer.updateRememberedValue(remembered);
                    }
                    // The cancel string is used here for the clickable modifier and again below as
                    // the text that is drawn.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.a_2.e(modifierCompanion, false, stringResource, null, (kk.a_2) remembered, 13);
                    String stringResource2 = androidx.media3.session.legacy.b_2.c0(R.string.action_cancel, composer);
                    TextStyle textStyle = o1_2.c(composer).j;
                    // Example: with intValue 2 and the composer skipping, this text call is
                    // bypassed and skipToGroupEnd runs instead.
                    o6_2.b(stringResource2, modifier, o1_2.a(composer).o, 0L, null, 0L, null, 0L, 0, false, 0, 0, textStyle, composer, 0, 0, 131064);
                } else {
                    composer.skipToGroupEnd();
                }
                return j0_2.INSTANCE;
            }
            case 1: {
                int intValue = (Integer) obj2;
                Composer composer = (Composer) obj;
                // The low two bits equal to 2 mean the group may be skipped; any other value
                // always composes.
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    long buttonColor = o1_2.a(composer).w;
                    long labelColor = o1_2.a(composer).x;
                    TextStyle baseStyle = o1_2.c(composer).k;
                    // Copies the theme's k text style with only b0_2.i set; the zeros and nulls in
                    // the call leave the other properties as they are.
                    TextStyle textStyle = f3.TextStyleCopy.a(baseStyle, 0L, 0L, b0_2.i, null, 0L, 0L, null, null, 16777211);
                    AnnotationCounter.ActionButton(null, androidx.media3.session.legacy.b_2.c0(R.string.action_delete, composer), 0.0f, 0L, this.onClick, buttonColor, false, textStyle, labelColor, composer, 0, 0, 317);
                } else {
                    composer.skipToGroupEnd();
                }
                return j0_2.INSTANCE;
            }
            case 2: {
                int intValue = (Integer) obj2;
                Composer composer = (Composer) obj;
                if (((intValue & 3) != 2 || !composer.getSkipping())) {
                    // The flags value 1572864 and the mask 62 are fixed and do not depend on
                    // intValue.
                    f1.j_2.d(this.onClick, null, false, null, null, EventComposables.buttonContent, composer, 1572864, 62);
                } else {
                    composer.skipToGroupEnd();
                }
                return j0_2.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // b_2.I(1) is passed as the updated-changed argument for the helper.
                androidx.core.widget.h_2.a(this.onClick, composer, androidx.compose.runtime.b_2.I(1));
                return j0_2.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).intValue();
                // Same pattern as kind 3, but with b_2.I(7) and a different helper.
                android.support.v4.media.session.l_2.d(this.onClick, composer, androidx.compose.runtime.b_2.I(7));
                return j0_2.INSTANCE;
            }
        }
    }

    /**
     * Stores the same two fields as the first constructor, with the arguments in a different
     * order.
     */
    public ActionButtonContent(kk.a_2 onClick, int flags, int kind) {
        this.kind = kind;
        this.onClick = onClick;
    }
}
