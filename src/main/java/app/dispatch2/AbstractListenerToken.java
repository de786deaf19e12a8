package app.dispatch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.callback.TokenCallback;

import java.util.concurrent.Executor;

/**
 * A listener's registration: the executor its changes are delivered on, or null for the shared
 * one, and an optional callback.
 */
public abstract class AbstractListenerToken {
    @Nullable
    public final Executor executor;
    @Nullable
    public final TokenCallback callback;

    protected AbstractListenerToken(@Nullable Executor executor, @Nullable TokenCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @NonNull
    @Override
    public String toString() { return "@" + executor + ((callback == null) ? "" : ", " + callback); }
}
