/*
 * Concrete PlatformBackCallback that adds nothing; its constructor hands the platform dispatcher
 * and priority straight to the parent.
 */
package backgesture;

import android.window.OnBackInvokedDispatcher;

public final class TiramisuBackCallback extends PlatformBackCallback {
    public TiramisuBackCallback(OnBackInvokedDispatcher onBackInvokedDispatcher, int i) {
        super(onBackInvokedDispatcher, i);
    }
}
