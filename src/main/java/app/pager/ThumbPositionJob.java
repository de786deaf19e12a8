/*
 * Coroutine body that turns the current thumb offset into normalised coordinates and reports them.
 * It runs only while both sizes are positive and active is true. It maps x and y from the inner
 * track, which is the size minus twice the radius, onto 0..1. It then passes x and the inverted y
 * to onPositionChanged, if one is set. It never suspends.
 */
package app.pager;


import app.ui3.UiHelpers;

import app.ui3.AppUtils;


import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class ThumbPositionJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.compose.runtime.MutableFloatState startState;
  public final androidx.compose.runtime.MutableFloatState endState;
  public final androidx.compose.runtime.MutableState active;
  public final androidx.compose.runtime.MutableState position;
  public final float radius;
  public final Function2 onPositionChanged;

  public ThumbPositionJob(androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableFloatState endState, androidx.compose.runtime.MutableState active, androidx.compose.runtime.MutableState position, float radius, Function2 onPositionChanged, Continuation continuation) {
    super(2, continuation);
    this.startState = startState;
    this.endState = endState;
    this.active = active;
    this.position = position;
    this.radius = radius;
    this.onPositionChanged = onPositionChanged;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    return new ThumbPositionJob(this.startState, this.endState, this.active, this.position, this.radius, this.onPositionChanged, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((ThumbPositionJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    UiHelpers.throwIfFailure(obj);
    androidx.compose.runtime.MutableFloatState startState = this.startState;
    if (startState.getFloatValue() > 0.0F) {
      androidx.compose.runtime.MutableFloatState endState = this.endState;
      // active must hold a Boolean, because the cast unboxes its value.
      if (endState.getFloatValue() > 0.0F && (Boolean) this.active.getValue()) {
        androidx.compose.runtime.State positionState = this.position;
        float x = OffsetValues.offsetX(positionState.getValue());
        float radius = this.radius;
        // This reverses the x placement done in RotationJob, and startState must exceed twice the
        // radius for the fraction to be finite. Example: startState 220, radius 10 and x 120 give
        // 110 / 200 = 0.55.
        float xFraction = (x - radius) / (startState.getFloatValue() - (2 * radius));
        float max = 1.0f;
        // Clamping keeps a thumb pushed past either edge at 0 or 1.
        float coercedX = AppUtils.coerceInFloat(xFraction, 0.0F, 1.0f);
        float y = OffsetValues.offsetY(positionState.getValue());
        float radius2 = this.radius;
        float coercedY = AppUtils.coerceInFloat((y - radius2) / (endState.getFloatValue() - (2 * radius2)), 0.0F, 1.0f);
        Function2 lambda = this.onPositionChanged;
        if (lambda != null) {
            // y is flipped so the top of the track reports 1. Example: endState 120, radius 10 and
            // y 30 give 0.2, which is reported as 0.8.
            lambda.invoke(new Float(coercedX), new Float(max - coercedY));
        }
      }
    }
    return Unit.INSTANCE;
  }
}
