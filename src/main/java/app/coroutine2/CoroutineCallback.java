package app.coroutine2;

/**
 * The continuation that receives the result of a suspended call.
 */
public interface CoroutineCallback<T> extends Continuation<T> {
}
