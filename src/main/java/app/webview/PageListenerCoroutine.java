/*
 * A two-argument suspend lambda over a basic web view that finishes without ever returning
 * COROUTINE_SUSPENDED. invoke builds a fresh copy through create with the given scope and
 * continuation, runs that copy's invokeSuspend with Unit, and answers Boolean.FALSE. invokeSuspend
 * passes the resume value to UiHelpers.throwIfFailure, reads the view's listener and also returns
 * FALSE. Modes 0, 1 and 2 run the same steps, and every field is carried unchanged into each copy.
 */
package app.webview;

import kotlin.jvm.functions.Function2;

import org.readium.r2.navigator.R2BasicWebView;

import app.ui3.UiHelpers;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PageListenerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Touch data given at construction. create passes it on to every copy.
   */
  public final TouchEventData isBackwards;
  /**
   * Selects the switch branch. create keeps 0 and 1 and turns any other value into 2.
   */
  public final int mode;
  public final R2BasicWebView view;

  public PageListenerCoroutine(
      final R2BasicWebView r2BasicWebView, final TouchEventData isBackwards, final Continuation continuation,
      final int mode
  ) {
    // Arity 2 matches the Function2 call with a coroutine scope and a continuation.
    super(2, continuation);
    this.mode = mode;
    view = r2BasicWebView;
    this.isBackwards = isBackwards;
  }

  @Override
  public final Continuation create(final Object obj, final Continuation continuation) {
    // Returns a new instance bound to the given continuation. The scope argument obj is not
    // stored.
    switch (mode) {
      case 0:
        return new PageListenerCoroutine(view, isBackwards, continuation, 0);
      case 1:
        return new PageListenerCoroutine(view, isBackwards, continuation, 1);
      default:
        return new PageListenerCoroutine(view, isBackwards, continuation, 2);
    }
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    // In each branch the copy's invokeSuspend result is discarded and FALSE is returned, so
    // callers always see false.
    switch (mode) {
      case 1:
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        ((PageListenerCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
      case 2:
        CoroutineScope coroutineScope2 = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        ((PageListenerCoroutine) create(coroutineScope2, continuation2)).invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
      default:
        CoroutineScope coroutineScope3 = (CoroutineScope) obj;
        Continuation continuation3 = (Continuation) obj2;
        ((PageListenerCoroutine) create(coroutineScope3, continuation3)).invokeSuspend(Unit.INSTANCE);
        return Boolean.FALSE;
    }
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    // Each branch does the same work: check the resume value, then read the listener.
    switch (mode) {
      case 1:
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        view.getListener();
        return Boolean.FALSE;
      case 2:
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        view.getListener();
        return Boolean.FALSE;
      default:
        CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        view.getListener();
        return Boolean.FALSE;
    }
  }
}
