/*
 * Coroutine body that converts the thumb's vertical offset into a value and reports it through
 * onValueChange. The value runs from 300 at the top of the track down to 0 at the bottom. It acts
 * only while startState is positive and active is true, and it never suspends.
 */
package app.pager;


import app.ui3.AppUtils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.ui3.UiHelpers;

import kotlin.Unit;

public final class ThumbValueJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.compose.runtime.MutableFloatState startState;
  public final androidx.compose.runtime.MutableState active;
  public final androidx.compose.runtime.MutableState position;
  public final float radius;
  public final Function1 onValueChange;

  public ThumbValueJob(androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableState active, androidx.compose.runtime.MutableState position, float radius, Function1 onValueChange, Continuation continuation) {
    super(2, continuation);
    this.startState = startState;
    this.active = active;
    this.position = position;
    this.radius = radius;
    this.onValueChange = onValueChange;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ThumbValueJob(this.startState, this.active, this.position, this.radius, this.onValueChange, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ThumbValueJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    UiHelpers.throwIfFailure(obj);
    androidx.compose.runtime.MutableFloatState startState = this.startState;
    if (startState.getFloatValue() > 0.0F && (Boolean) this.active.getValue()) {
      // Reads only y of the offset.
      float y = OffsetValues.offsetY(this.position.getValue());
      // startState serves as the track length here. onValueChange is called without a null check,
      // so it must be set.
      float radius = this.radius;
      float startSize = 300.0f;
      // Example: startState 220, radius 10 and y 60 give (60 - 10) / 200 = 0.25, clamped to 0..1.
      // Times 300 that is 75, so 225 is reported. The 300 span is the same one RotationJob maps
      // angles onto.
      this.onValueChange.invoke(new Float(startSize - (AppUtils.coerceInFloat((y - radius) / (startState.getFloatValue() - (2 * radius)), 0.0F, 1.0f) * 300.0f)));
    }
    return Unit.INSTANCE;
  }
}
