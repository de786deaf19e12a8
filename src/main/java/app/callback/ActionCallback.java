package app.callback;

/**
 * A Kotlin {@code () -> Any?} that Java code implements; the same callback as {@link functions.ActionCallback}.
 */
public interface ActionCallback extends functions.ActionCallback {
}
