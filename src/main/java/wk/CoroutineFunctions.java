package wk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.DelayKt;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

/**
 * kotlinx.coroutines' suspending functions in the form that takes the caller's continuation: each
 * gives COROUTINE_SUSPENDED while it waits, and resumes the continuation when it ends.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class CoroutineFunctions {
    private CoroutineFunctions() {
    }

    /** delay(timeMillis). */
    public static Object delay(long timeMillis, Continuation continuation) {
        return DelayKt.delay(timeMillis, continuation);
    }

    /** awaitCancellation(). */
    public static Object awaitCancellation(Continuation continuation) {
        return DelayKt.awaitCancellation(continuation);
    }

    /** Job.cancelAndJoin(). */
    public static Object cancelAndJoin(Job job, Continuation continuation) {
        return JobKt.cancelAndJoin(job, continuation);
    }

    /** coroutineScope(block). */
    public static Object coroutineScope(Function2 block, Continuation continuation) {
        return CoroutineScopeKt.coroutineScope(block, continuation);
    }
}
