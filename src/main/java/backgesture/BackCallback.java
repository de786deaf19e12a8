/*
 * Back callback bound to a BackDispatcher. Its remove() unregisters it and, when the core still
 * holds an unfinished press from this callback, completes that press and resets the core state to
 * Idle. setEnabled is an empty hook here.
 */
package backgesture;

import fallback.FallbackHost;

import platform.HostHandle;

public abstract class BackCallback {
    public BackDispatcher dispatcher;
    public boolean enabled;

    public void setEnabled(boolean enabled) {
    }

    public final void remove() {
        BackDispatcher backDispatcher = this.dispatcher;
        if (backDispatcher == null) {
            throw new IllegalStateException("This input is not added to any dispatcher.");
        }
        backDispatcher.unregisterCallback(this, null);
        DispatcherCore dispatcherCore = backDispatcher.core;
        HostHandle platform = backDispatcher.platform;
        // A pendingState of -1 with this callback recorded means a press it started is still
        // unfinished; the saved handler runs, or one from findHandler(-1) if none was saved.
        if (equals(dispatcherCore.pendingCallback) && -1 == dispatcherCore.pendingState) {
            BackEventHandler handler = dispatcherCore.pending;
            if (handler == null) {
                handler = dispatcherCore.findHandler(-1);
            }
            // The pending fields are cleared before the handler runs, so code it triggers sees no
            // pending press.
            dispatcherCore.pending = null;
            dispatcherCore.pendingState = 0;
            dispatcherCore.pendingCallback = null;
            // without a handler the host's fallback action runs
            if (handler == null) {
                ((FallbackHost) platform.host).fallback.run();
            } else {
                handler.handleOnBackPressed();
            }
            dispatcherCore.state.setValue(Idle.INSTANCE);
        }
        this.enabled = false;
    }
}
