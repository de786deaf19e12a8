/*
 * Wraps an EventListener and delivers each change by handing the executor a TaggedRunnable tagged
 * 15 that carries this token and the change. Subclasses can override dispatchChange, as
 * DummyListenerToken does to drop changes.
 */
package listener.token;

import app.callback.TokenCallback;

import app.util.JavaHelpers;

import app.dispatch2.AbstractListenerToken;
import app.dispatch2.EventListener;
import app.dispatch2.TaggedRunnable;

import app.holder.ListenerLambda;

import java.util.concurrent.Executor;

import app.input.KeyboardHost;

/**
 * Callbacks run on the token's executor, or on the shared default executor when the token has none.
 */
public class ListenerToken extends AbstractListenerToken {
    public final EventListener listener;
    /**
     * A shared dummy built from two ListenerLambda instances; as a static of this class, it is
     * created when ListenerToken is initialised.
     */
    public static final DummyListenerToken DUMMY = new DummyListenerToken(new ListenerLambda(19), new ListenerLambda(20));

    public ListenerToken(EventListener listener, TokenCallback callback) {
        // The parent receives null as its first argument, and the executor read in dispatchChange
        // is a field of the parent.
        super(null, callback);
        this.listener = listener;
    }

    public void dispatchChange(final KeyboardHost change) {
        Executor executor = this.executor;
        if (executor == null) {
            // The fallback is looked up again on every dispatch rather than kept on the token.
            executor = ((com.couchbase.lite.internal.b_2) com.couchbase.lite.internal.d_2.b()).f;
        }

        executor.execute(new TaggedRunnable(15, this, change));
    }

    @Override
    public String toString() {
        return JavaHelpers.concat(new StringBuilder("ChangeListenerToken{@null: ").append(listener), super.toString(), "}");
    }
}
