/*
 * Coroutine body that places a target point once, derived from an angle, after both measured sizes
 * are known. It acts only when startState and endState are positive and running is false. It then
 * maps the angle onto the horizontal track, centres the point vertically, writes the packed offset
 * into target and sets running so later runs leave it alone. It never suspends.
 */
package app.pager;


import app.util.JavaHelpers;

import app.ui3.UiHelpers;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class RotationJob extends SuspendLambda implements Function2<Object, Object, Object> {
  public final androidx.compose.runtime.MutableFloatState startState;
  public final androidx.compose.runtime.MutableFloatState endState;
  public final androidx.compose.runtime.MutableState running;
  public final float angle;
  public final float radius;
  public final androidx.compose.runtime.MutableState target;

  public RotationJob(androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableFloatState endState, androidx.compose.runtime.MutableState running, float angle, float radius, androidx.compose.runtime.MutableState target, Continuation continuation) {
    super(2, continuation);
    this.startState = startState;
    this.endState = endState;
    this.running = running;
    this.angle = angle;
    this.radius = radius;
    this.target = target;
  }

  @Override
  public final Continuation create(Object obj, Continuation continuation) {
    // Each invocation gets a fresh copy bound to the new continuation, carrying the same states
    // and values.
    return new RotationJob(this.startState, this.endState, this.running, this.angle, this.radius, this.target, continuation);
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    return ((RotationJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
    UiHelpers.throwIfFailure(obj);
    androidx.compose.runtime.MutableFloatState startState = this.startState;
    if (startState.getFloatValue() > 0.0F) {
      androidx.compose.runtime.MutableFloatState endState = this.endState;
      if (endState.getFloatValue() > 0.0F) {
        androidx.compose.runtime.MutableState running = this.running;
        if (!((Boolean) running.getValue()).booleanValue()) {
          // The angle is reduced modulo 360 and mapped so that 0 gives fraction 1 and 300 gives 0.
          // Example: angle 390 wraps to 30, giving fraction 0.9. With startState 200 and radius
          // 10, x = 0.9 * 180 + 10 = 172.
          float wrappedAngle = this.angle % 360.0f;
          float fraction = (300.0f - wrappedAngle) / 300.0f;
          float radius = this.radius;
          // Packs x into the low and y into the high 32 bits.
          JavaHelpers.setLongState((Float.floatToRawIntBits((fraction * (startState.getFloatValue() - (2 * radius))) + radius) & 4294967295L) | ((long) Float.floatToRawIntBits(endState.getFloatValue() / 2.0f) << 32), this.target);
          // Setting running blocks later runs, so the target is placed only the first time both
          // sizes are available.
          running.setValue(Boolean.TRUE);
        }
      }
    }
    return Unit.INSTANCE;
  }
}
