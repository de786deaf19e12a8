package app.ui3;

/**
 * Rethrows the exception held by a failed Result, as the resumed coroutine bodies expect. Any
 * other value, including a successful Result's value, passes.
 */
public final class ResultChecks {
    private ResultChecks() {
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
