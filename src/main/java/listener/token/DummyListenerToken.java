/*
 * A ListenerToken whose dispatchChange has an empty body. Changes sent to it never reach an
 * executor or its listener, and toString marks it as the dummy.
 */
package listener.token;

import app.callback.TokenCallback;
import app.dispatch2.EventListener;

import app.input.KeyboardHost;

// Token whose dispatch does nothing
public final class DummyListenerToken extends ListenerToken {
    @Override
    public final void dispatchChange(KeyboardHost change) {
    }

    @Override
    public final String toString() {
        return "Dummy Token!!";
    }

    public DummyListenerToken(EventListener listener, TokenCallback callback) {
        super(listener, callback);
    }

}
