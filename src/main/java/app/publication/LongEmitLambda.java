/*
 * Writes a fixed long into a preferences edit: the lambda carries the LastFetchEpochStore and the
 * value, receives the MutablePreferences as its first argument and stores the value without
 * suspending.
 */
package app.publication;

import kotlin.coroutines.Continuation;

import app.ui3.UiHelpers;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import androidx.datastore.preferences.core.MutablePreferences;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.jvm.functions.Function2;

/**
 * Suspend lambda that writes the captured value under the owner's lastFetchEpochKey into the MutablePreferences
 * it receives.
 */
public final class LongEmitLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object collector;
    public final long value;
    public final LastFetchEpochStore owner;

    public LongEmitLambda(LastFetchEpochStore lastFetchEpochStore, long j, Continuation continuation) {
        super(2, continuation);
        this.owner = lastFetchEpochStore;
        this.value = j;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh copy with the same owner and value for each call and keeps the incoming
        // argument in collector for invokeSuspend to read.
        LongEmitLambda longEmitLambda = new LongEmitLambda(this.owner, this.value, completion);
        longEmitLambda.collector = value;
        return longEmitLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a MutablePreferences, otherwise the cast throws
        // ClassCastException before anything is written.
        return ((LongEmitLambda) create((MutablePreferences) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        MutablePreferences preferences = (MutablePreferences) this.collector;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming result goes through throwIfFailure first, so the write happens only after
        // that call returns.
        UiHelpers.throwIfFailure(result);
        preferences.set(owner.lastFetchEpochKey, new Long(this.value));
        return Unit.INSTANCE;
    }
}
