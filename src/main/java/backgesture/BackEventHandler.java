/*
 * Handler that receives back-gesture start, progress, press and cancel calls and may be attached
 * to one BackDispatcher. remove() detaches it from the dispatcher and its core and cancels a
 * gesture still in progress for it. Both remove() and a real change through setEnabled end with
 * the core recomputing its state through updateState.
 */
package backgesture;

import collections.EmptyEntryList;

import cursor.CursorUtil;

public abstract class BackEventHandler {
    public final CursorUtil owner;
    public boolean enabled;
    public final EmptyEntryList mainDispatcher;
    public final EmptyEntryList cancelDispatcher;
    public BackDispatcher dispatcher;

    /**
     * Both entry lists start as the same shared empty instance; z only seeds enabled and touches
     * no dispatcher.
     */
    public BackEventHandler(CursorUtil cursorUtil, boolean z) {
        this.owner = cursorUtil;
        this.mainDispatcher = EmptyEntryList.INSTANCE;
        this.cancelDispatcher = EmptyEntryList.INSTANCE;
        this.enabled = z;
    }

    public abstract void handleOnBackCancelled();

    public abstract void handleOnBackPressed();

    public abstract void onBackProgressed(NavigationEvent navigationEvent);

    public abstract void onBackStarted(NavigationEvent navigationEvent);

    public final void remove() {
        BackDispatcher backDispatcher = this.dispatcher;
        if (backDispatcher != null) {
            // Nothing happens unless the handler is attached and still present in the dispatcher's
            // callbacks, so a second remove() does nothing.
            if (backDispatcher.callbacks.remove(this)) {
                DispatcherCore dispatcherCore = backDispatcher.core;
                if (equals(dispatcherCore.pending)) {
                    // a gesture still in progress for this handler is cancelled
                    if (dispatcherCore.pendingState == -1) {
                        handleOnBackCancelled();
                    }
                    dispatcherCore.pending = null;
                    dispatcherCore.pendingState = 0;
                    dispatcherCore.pendingCallback = null;
                }
                dispatcherCore.callbackSet.remove(this);
                dispatcherCore.enabledCallbacks.remove(this);
                this.dispatcher = null;
                dispatcherCore.updateState();
            }
        }
    }

    /**
     * A call with the current value returns at once; on a detached handler only the field changes.
     */
    public final void setEnabled(boolean z) {
        DispatcherCore dispatcherCore;
        if (this.enabled != z) {
            this.enabled = z;
            BackDispatcher backDispatcher = this.dispatcher;
            if (backDispatcher == null || (dispatcherCore = backDispatcher.core) == null) {
                return;
            }
            dispatcherCore.updateState();
        }
    }
}
