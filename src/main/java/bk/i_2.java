package bk;

import kotlin.coroutines.Continuation;

/**
 * A suspend lambda, under the obfuscated name the first commit's lambdas extend: the Kotlin runtime's
 * SuspendLambda of the given arity.
 */
public abstract class i_2 extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public i_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public i_2(int arity) {
        super(arity);
    }
}
