package coroutines;

import kotlin.coroutines.Continuation;

/** A suspend lambda, under a name the first commit's lambdas extend: the Kotlin runtime's SuspendLambda. */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public SuspendLambda(int arity) {
        super(arity);
    }
}
