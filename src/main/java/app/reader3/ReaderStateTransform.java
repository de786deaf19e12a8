/*
 * Acts as a three-argument suspend lambda that pairs a ReaderSettingsUi with a ReaderEvent. invoke
 * builds a fresh instance holding both values and runs it at once, and the result is a Pair
 * without any suspension.
 */
package app.reader3;

import app.reader.state2.ReaderSettingsUi;

import app.database2.ReaderEvent;

import kotlin.Pair;

import kotlin.ResultKt;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function3;

public final class ReaderStateTransform extends SuspendLambda implements Function3<Object, Object, Object, Object> {
   public ReaderSettingsUi state;
   public ReaderEvent event;

   public ReaderStateTransform(int arity, Continuation completion) {
      super(arity, completion);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third) {
      ReaderSettingsUi settings = (ReaderSettingsUi)first;
      ReaderEvent readerEvent = (ReaderEvent)second;
      Continuation completion = (Continuation)third;
      // A new instance per call keeps one invocation's state and event apart from another's. The
      // third argument is the completion continuation.
      ReaderStateTransform transform = new ReaderStateTransform(3, completion);
      transform.state = settings;
      transform.event = readerEvent;
      return transform.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      ReaderSettingsUi settings = this.state;
      ReaderEvent readerEvent = this.event;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the incoming result is a failure. invoke passes Unit, which is not a failure,
      // so that path does not throw here.
      ResultKt.throwOnFailure(result);
      // The pair holds settings first and the event second.
      return new Pair(settings, readerEvent);
   }
}
