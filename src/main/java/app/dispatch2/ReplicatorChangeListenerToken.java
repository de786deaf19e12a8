/*
 * Listener token that keeps a replicator state listener alongside the executor and the optional
 * callback handled by its ExecutorListenerToken superclass. Its toString prints the listener
 * followed by the superclass's text, closed with a brace.
 */
package app.dispatch2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.account3.StateChangeListener;
import app.dispatch.TaggedCallback;
import app.util.JavaHelpers;

import java.util.concurrent.Executor;

public final class ReplicatorChangeListenerToken extends ExecutorListenerToken {
    @NonNull
    public final StateChangeListener listener;

    public ReplicatorChangeListenerToken(
        @NonNull Executor executor,
        @NonNull StateChangeListener listener,
        @Nullable TaggedCallback listenerToken) {
        super(executor, listenerToken);
        this.listener = listener;
    }

    @NonNull
    @Override
    public final String toString() {
        return JavaHelpers.appendAndBuild(
            new StringBuilder("ReplicatorChangeListenerToken{").append(listener),
            super.toString(),
            '}');
    }
}
