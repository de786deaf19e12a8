package app.coroutine2;

/**
 * A Kotlin coroutine continuation, under the name the Java continuation classes use.
 */
public interface Continuation<T> extends kotlin.coroutines.Continuation<T> {
}
