package app.dispatch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dispatch.TaggedCallback;

import java.util.concurrent.Executor;

/**
 * A listener's registration: the executor its changes are delivered on, and an optional callback.
 */
public abstract class ExecutorListenerToken {
    @NonNull
    public final Executor executor;
    @Nullable
    public final TaggedCallback callback;

    protected ExecutorListenerToken(@NonNull Executor executor, @Nullable TaggedCallback callback) {
        this.executor = executor;
        this.callback = callback;
    }

    @NonNull
    @Override
    public String toString() { return "@" + executor + ((callback == null) ? "" : ", " + callback); }
}
