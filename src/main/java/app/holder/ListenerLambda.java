package app.holder;

import app.callback.TokenCallback;
import app.dispatch2.EventListener;
import app.events.ChangeEvent;

/**
 * The listener (kind 19) and the removal callback (kind 20) of the dummy listener token. The dummy
 * token stands for a listener that was never registered, so neither does anything.
 */
public final class ListenerLambda implements EventListener, TokenCallback {
    public final int kind;

    public ListenerLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public void handleChange(ChangeEvent event) {
    }
}
