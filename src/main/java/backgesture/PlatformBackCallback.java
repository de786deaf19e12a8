/*
 * BackCallback subclass whose setEnabled maps to registering or unregistering one platform
 * callback at a fixed priority, with a registered flag so each transition reaches the platform at
 * most once.
 */
package backgesture;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import androidx.appcompat.app.v_2;

// Registers its callback with the platform OnBackInvokedDispatcher while enabled.
public abstract class PlatformBackCallback extends BackCallback {
    public final OnBackInvokedCallback callback;
    public final OnBackInvokedDispatcher platformDispatcher;
    public final int priority;
    public boolean registered;

    public PlatformBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, int i) {
        this.platformDispatcher = onBackInvokedDispatcher;
        this.priority = i;
        // SDK 33 gets a v_2 callback and every other level a PageColorSpec; both receive this
        // object.
        this.callback = Build.VERSION.SDK_INT == 33 ? new v_2(this, 2) : new PageColorSpec(this);
    }

    @Override // backgesture.BackCallback
    public final void setEnabled(boolean z) {
        // Enabling when already registered, or disabling when not registered, returns without
        // touching the platform dispatcher.
        if (z && !this.registered) {
            this.platformDispatcher.registerOnBackInvokedCallback(this.priority, this.callback);
            this.registered = true;
        } else {
            if (z || !this.registered) {
                return;
            }
            this.platformDispatcher.unregisterOnBackInvokedCallback(this.callback);
            this.registered = false;
        }
    }
}
