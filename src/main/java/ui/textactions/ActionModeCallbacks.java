/*
 * Callback whose int kind picks one of four jobs on a TextToolbarHost. Kind 0 runs an action on
 * the view's handler thread, kind 1 invalidates the current action mode, and kind 2 invalidates
 * its content rect. Any other kind recomputes the state holder's result from its options.
 * TextToolbarHost builds kinds 0, 1 and 2.
 */
package ui.textactions;

import android.os.Handler;
import android.os.Looper;
import android.view.ActionMode;
import android.view.View;

import androidx.compose.runtime.o0_2;

import app.flow.OptionsSetCallback;

import data.types.Unit;

import functions.ActionCallback;
import functions.ResultCallback;

import textstate.ReaderResult;
import textstate.ResultBuilder;
import textstate.StateHolder;

public final class ActionModeCallbacks implements ResultCallback {
    public final int kind;
    public final TextToolbarHost host;

    public ActionModeCallbacks(TextToolbarHost textToolbarHost, int i) {
        this.kind = i;
        this.host = textToolbarHost;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // Runs the action directly on the view's thread, otherwise posts it there.
                ActionCallback action = (ActionCallback) obj;
                View view = this.host.view;
                Handler handler = view.getHandler();
                // Compares the view handler's Looper with the caller's. With no handler the left
                // side is null, so the action runs inline only on a thread without a Looper. On
                // any other thread it is posted when a handler exists and is not run at all when
                // none does.
                if ((handler != null ? handler.getLooper() : null) == Looper.myLooper()) {
                    action.invoke();
                } else {
                    Handler handler2 = view.getHandler();
                    if (handler2 != null) {
                        handler2.post(new ActionRunnable(0, action));
                    }
                }
                return Unit.INSTANCE;
            case 1:
                ActionMode actionMode = this.host.actionMode;
                // With no action mode open there is nothing to invalidate.
                if (actionMode != null) {
                    actionMode.invalidate();
                }
                return Unit.INSTANCE;
            case 2:
                ActionMode actionMode2 = this.host.actionMode;
                if (actionMode2 != null) {
                    ActionModeApi.INSTANCE.getClass();
                    ActionModeApiImpl.INSTANCE.getClass();
                    actionMode2.invalidateContentRect();
                }
                return Unit.INSTANCE;
            default:
                o0_2 effectScope = (o0_2) obj;
                TextToolbarHost textToolbarHost = this.host;
                StateHolder stateHolder = textToolbarHost.stateHolder;
                ResultBuilder builder = ReaderResult.Companion;
                OptionsSetCallback options = stateHolder.options;
                builder.getClass();
                // Overwrites stateHolder.result on each call, built from the current options.
                stateHolder.result = ResultBuilder.fromOptions(options);
                return new androidx.compose.foundation.lazy.layout.a0_2(textToolbarHost, 11);
        }
    }
}
