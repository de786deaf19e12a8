/*
 * Forwards Android action mode callbacks to a wrapped callback, which may be null. Two optional
 * Kotlin functions can act on item clicks and on preparation. A click goes to onActionItem first
 * and reaches the wrapped callback only if it was not handled. Prepare runs the wrapped callback
 * before onPrepare, then records that the mode has been prepared.
 */
package app.reader8;

import android.graphics.Rect;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import kotlin.jvm.functions.Function2;

/**
 * Wraps an action mode callback, letting optional handlers intercept item clicks and preparation.
 */
public final class ActionModeCallbackWrapper extends ActionMode.Callback2 {
    public final ActionMode.Callback callback;
    public final Function2 onActionItem;
    public final Function2 onPrepare;
    public final int type;
    /** False until this mode has been prepared once; onPrepare is told whether it is the first time. */
    private boolean prepared;

    public ActionModeCallbackWrapper(ActionMode.Callback callback,
                                     Function2 onPrepare,
                                     Function2 onActionItem,
                                     int type) {
        this.callback = callback;
        this.onPrepare = onPrepare;
        this.onActionItem = onActionItem;
        this.type = type;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        boolean handled = false;
        // With no mode or item, onActionItem is skipped and the click goes straight to the wrapped
        // callback; if that callback is null, the result is false.
        if (mode == null || item == null) {
            final ActionMode.Callback callback = this.callback;
            return callback != null && callback.onActionItemClicked(mode, item);
        }
        final Function2 onActionItem = this.onActionItem;
        if (onActionItem != null) {
            Object invoke = onActionItem.invoke(mode, item);
            // The function must return a Boolean, or this cast fails; true means the click is
            // consumed.
            handled = ((Boolean) invoke).booleanValue();
        }
        final ActionMode.Callback callback = this.callback;
        boolean result = false;
        if (!handled && callback != null) {
            result = callback.onActionItemClicked(mode, item);
        }
        // Example: if onActionItem returns true, the callback is never called and the result is
        // true. If it returns false and the callback returns false, the result is false.
        return handled || result;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        final ActionMode.Callback callback = this.callback;
        // With no wrapped callback this returns true, so the action mode is still created.
        return callback == null || callback.onCreateActionMode(mode, menu);
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        final ActionMode.Callback callback = this.callback;
        if (callback != null) {
            callback.onDestroyActionMode(mode);
        }
    }

    @Override
    public void onGetContentRect(ActionMode mode, View view, Rect rect) {
        ActionMode.Callback callback = this.callback;
        // Only a Callback2 can supply a content rect; otherwise the rect is left exactly as passed
        // in.
        if (!(callback instanceof ActionMode.Callback2)) {
            return;
        }
        ActionMode.Callback2 callback2 = (ActionMode.Callback2) callback;
        callback2.onGetContentRect(mode, view, rect);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (mode == null) {
            return false;
        }
        final ActionMode.Callback callback = this.callback;
        if (callback != null) {
            callback.onPrepareActionMode(mode, menu);
        }
        final Function2 onPrepare = this.onPrepare;
        if (onPrepare != null) {
            // The first argument is true only on the first prepare of this wrapper: true once,
            // then false on every later call.
            onPrepare.invoke(!this.prepared, mode);
        }
        this.prepared = true;
        // The wrapped callback's own result is ignored, so any non-null mode reports the menu as
        // updated.
        return true;
    }
}
