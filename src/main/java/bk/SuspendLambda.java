package bk;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda, under the obfuscated name the first commit's lambdas extend: the Kotlin runtime's
 * SuspendLambda of the given arity.
 */
public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public SuspendLambda(int arity) {
        super(arity);
    }
}
