/*
 * Two-argument suspend lambda that captures a boolean and, when run, returns it boxed. The variant
 * field, 0 or any other value, picks a branch in create, invoke and invokeSuspend. Every new
 * instance keeps its parent's variant, and both branches build and return the same shape.
 */
package app.audio;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.ui3.UiHelpers;
import kotlin.Unit;

public final class BooleanSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public boolean value;

  public final int variant;

  public BooleanSuspendLambda(final int length, final int variant, final Continuation completion) {
    super(length, completion);
    this.variant = variant;
  }

  @Override
  public final Continuation create(final Object value, final Continuation completion) {
    // Builds a fresh instance rather than reusing this one, so each call has its own captured
    // value. The value must be a non-null Boolean, or the cast or the unboxing throws.
    switch (variant) {
      case 0:
        final BooleanSuspendLambda v = new BooleanSuspendLambda(2, 0, completion);
        v.value = ((Boolean) value).booleanValue();
        return (Continuation) v;
      default:
        final BooleanSuspendLambda v2 = new BooleanSuspendLambda(2, 1, completion);
        v2.value = ((Boolean) value).booleanValue();
        return (Continuation) v2;
    }
  }

  @Override
  public final Object invoke(final Object o, final Object p2) {
    final int $r2_1 = variant;
    final Boolean bool = (Boolean) o;
    boolean b;
    b = bool.booleanValue();
    final Continuation continuation = (Continuation) p2;
    final BooleanSuspendLambda v;
    final BooleanSuspendLambda v2;
    switch ($r2_1) {
      case 0:
        v2 = new BooleanSuspendLambda(2, 0, continuation);
        v2.value = b;
        final Unit unit = Unit.INSTANCE;
        return v2.invokeSuspend(unit);
      default:
        v = new BooleanSuspendLambda(2, 1, continuation);
        v.value = b;
        final Unit unit2 = Unit.INSTANCE;
        return v.invokeSuspend(unit2);
    }
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    // Nothing suspends here, so the value is returned directly: true in gives Boolean.TRUE out.
    switch (variant) {
      case 0:
        final CoroutineSingletons $continue = CoroutineSingletons.COROUTINE_SUSPENDED;
        final Object result = $result;
        UiHelpers.throwIfFailure(result);
        return Boolean.valueOf(value);
      default:
        final CoroutineSingletons $continue2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        final Object result2 = $result;
        UiHelpers.throwIfFailure(result2);
        return Boolean.valueOf(value);
    }
  }
}
