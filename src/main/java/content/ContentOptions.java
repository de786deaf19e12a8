package content;

/**
 * The continuation a content protection's open step resumes with its result; the step returns
 * that result, or the coroutine-suspended marker.
 */
public interface ContentOptions extends kotlin.coroutines.Continuation<Object> {
}
