/*
 * Stores arguments for one of five composable calls and runs that call when invoked with a
 * Composer. The variant selects the callee and decides how the four object slots are cast. The
 * boolean always goes straight through as enabled, but its position in the argument list differs
 * by callee. Each branch passes its own fixed flag through b_2.I instead of the incoming Integer.
 */
package app.bookmark;

import androidx.compose.runtime.b_2;


import core.Callback;

import data.types.Unit;

import app.reader.state2.ErrorDialogState;

import display.DisplayState;

import functions.ActionCallback;

import functions.Function2;

import functions.ResultCallback;

import app.ui.compose3.AppUtils;

import app.reader7.ReaderActionHandler;

import reader.ReaderComponents;

import reader.ReaderStyle;

import app.bookmark2.BookmarkItem;

import app.reader.ui.ComposeUiHelpers;

import app.ui.theme.Dimensions;


import zoom.ZoomDialogs;

public final class ComposeLayoutLambda implements Function2 {
    public final int variant;
    public final Object subject;
    public final Object detail;
    public final boolean enabled;
    public final Object action;
    public final Callback callback;

    public ComposeLayoutLambda(Object subject, Object detail, boolean enabled, Object action, Callback callback, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.detail = detail;
        this.enabled = enabled;
        this.action = action;
        this.callback = callback;
    }

    /**
     * Fills the same fields as the first constructor, but takes the boolean as the second
     * parameter and types action as a Callback.
     */
    public ComposeLayoutLambda(Object subject, boolean enabled, Object detail, Callback action, Callback callback, int changed, int variant) {
        this.variant = variant;
        this.subject = subject;
        this.enabled = enabled;
        this.detail = detail;
        this.action = action;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 0 expects a BookmarkItem in subject, Dimensions in detail, a
                // ResultCallback in action and a Function2 in callback.
                AppUtils.ProfileSection((BookmarkItem) this.subject, this.enabled, (Dimensions) this.detail, (ResultCallback) this.action, (Function2) this.callback, composer, b_2.I(1 | 0));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 1 uses detail as the Modifier and subject as the ReaderStyle, and passes
                // 12610617 where variants 0, 2 and 3 pass 1.
                ReaderComponents.ReaderSection((ReaderStyle) this.subject, (androidx.compose.ui.Modifier) this.detail, this.enabled, (ResultCallback) this.action, (DisplayState) this.callback, composer, b_2.I(12610617));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // Variant 2 casts both detail and callback to ReaderActionHandler and casts action
                // to ReaderColor.
                androidx.media3.session.legacy.b_2.z((androidx.compose.ui.Modifier) this.subject, (ReaderActionHandler) this.detail, this.enabled, (app.reader6.ReaderColor) this.action, (ReaderActionHandler) this.callback, composer, b_2.I(1 | 0));
                return Unit.INSTANCE;
            }
            case 3: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                ComposeUiHelpers.SettingsScreenHeader((androidx.compose.ui.Modifier) this.subject, (Dimensions) this.detail, this.enabled, (ActionCallback) this.action, (ActionCallback) this.callback, composer, b_2.I(1 | 0));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The default branch covers every variant above 3. Here detail is the
                // ActionCallback, action and callback are ReaderActionHandlers, and the flag 0 |
                // 385 is 385.
                ZoomDialogs.ZoomDialog((ErrorDialogState) this.subject, this.enabled, (ActionCallback) this.detail, (ReaderActionHandler) this.action, (ReaderActionHandler) this.callback, composer, b_2.I(0 | 385));
                return Unit.INSTANCE;
            }
        }
    }
}
