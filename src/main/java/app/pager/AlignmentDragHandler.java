/*
 * Installs one of four pointer gesture detectors on a pointer input scope. The callbacks it builds
 * share an offset state, a velocity state, two float states and a scale. Which detector runs is
 * fixed by mode, and mode is set only by the constructor that was used. Modes 0 and 2 run
 * DragGestures.detect with an OffsetDragHandler, and modes 1 and 3 run TapGestures.detect with a
 * GestureCallback. Every branch returns Unit when detection finishes without suspending.
 */
package app.pager;

import androidx.compose.ui.input.pointer.PointerInputScope;

import gestures.DragGestures;
import gestures.TapGestures;

import app.compose.lambda.StateCallbackAdapter;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class AlignmentDragHandler implements kotlin.jvm.functions.Function2<PointerInputScope, Continuation, Object> {
  public final androidx.compose.runtime.MutableState offset;
  public final float scale;
  public final androidx.compose.runtime.MutableFloatState startState;
  public final androidx.compose.runtime.MutableFloatState endState;
  public final androidx.compose.runtime.MutableState velocity;
  /**
   * The four constructors take the same five values and differ only in parameter order, and that
   * order alone picks the mode. Swapping arguments at a call site therefore switches the gesture
   * behaviour.
   */
  public final int mode;

  public AlignmentDragHandler(androidx.compose.runtime.MutableState offset, float scale, androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableFloatState endState, androidx.compose.runtime.MutableState velocity) {
    mode = 1;
    this.offset = offset;
    this.scale = scale;
    this.startState = startState;
    this.endState = endState;
    this.velocity = velocity;
  }

  @Override
  public final Object invoke(PointerInputScope origin, Continuation completion) {
    switch (mode) {
      case 0: {
        // Mode 0 passes null as the third argument of detect and 6 as the last. Mode 2 passes an
        // h0_2 wrapper of offset and 4 instead.
        Object result = DragGestures.detect(origin, new StateCallbackAdapter(offset, 10), null, new OffsetDragHandler(velocity, scale, startState, endState), completion, 6);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller's coroutine can be resumed
        // later. Any other result means detection completed, and Unit is returned.
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
        return result;
      }
      case 1: {
        Object result = TapGestures.detect(origin, null, new GestureCallback(offset, scale, startState, endState, velocity), completion, 7);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
        return result;
      }
      case 2: {
        androidx.compose.runtime.MutableState offset = this.offset;
        // OffsetDragHandler gets velocity, startState, scale, endState here. That order differs
        // from mode 0, so a different OffsetDragHandler constructor is chosen.
        Object result = DragGestures.detect(origin, new StateCallbackAdapter(offset, 11), new androidx.compose.foundation.lazy.layout.h0_2(offset, 29), new OffsetDragHandler(velocity, startState, scale, endState), completion, 4);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
        return result;
      }
      default: {
        // Same as mode 1, except GestureCallback gets startState before scale, which selects its
        // other constructor.
        Object result = TapGestures.detect(origin, null, new GestureCallback(offset, startState, scale, endState, velocity), completion, 7);
        if (result != CoroutineSingletons.COROUTINE_SUSPENDED) return Unit.INSTANCE;
        return result;
      }
    }
  }

  public AlignmentDragHandler(androidx.compose.runtime.MutableState offset, androidx.compose.runtime.MutableState velocity, float scale, androidx.compose.runtime.MutableFloatState startState, androidx.compose.runtime.MutableFloatState endState) {
    mode = 0;
    this.offset = offset;
    this.velocity = velocity;
    this.scale = scale;
    this.startState = startState;
    this.endState = endState;
  }

  public AlignmentDragHandler(androidx.compose.runtime.MutableState offset, androidx.compose.runtime.MutableState velocity, androidx.compose.runtime.MutableFloatState startState, float scale, androidx.compose.runtime.MutableFloatState endState) {
    mode = 2;
    this.offset = offset;
    this.velocity = velocity;
    this.startState = startState;
    this.scale = scale;
    this.endState = endState;
  }

  public AlignmentDragHandler(androidx.compose.runtime.MutableState offset, androidx.compose.runtime.MutableFloatState startState, float scale, androidx.compose.runtime.MutableFloatState endState, androidx.compose.runtime.MutableState velocity) {
    mode = 3;
    this.offset = offset;
    this.startState = startState;
    this.scale = scale;
    this.endState = endState;
    this.velocity = velocity;
  }
}
