/*
 * A suspend lambda over an R2WebView that moves the current page index by one and finishes without
 * ever returning COROUTINE_SUSPENDED. invoke builds a fresh copy through create with the given
 * scope and continuation, runs its invokeSuspend with Unit, and returns that result,
 * Unit.INSTANCE. Mode 2 steps back and mode 3 steps forward, each only within 0 to numPages - 1.
 * Each reads the listener only when the view has a URL. Modes 0 and 1 only check the resume value
 * and read the listener.
 */
package app.webview;

import kotlin.jvm.functions.Function2;

import org.readium.r2.navigator.R2WebView;

import app.ui3.UiHelpers;

import kotlin.Unit;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class PageTurnCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  /**
   * Selects the behaviour. Values other than 0, 1 and 2 act as 3 in invokeSuspend and become 3 in
   * the copies that create makes.
   */
  public final int mode;
  public final R2WebView webView;

  public PageTurnCoroutine(final R2WebView r2WebView, final Continuation continuation, final int mode) {
    // Arity 2 matches the Function2 call with a coroutine scope and a continuation.
    super(2, continuation);
    this.mode = mode;
    webView = r2WebView;
  }

  @Override
  public final Continuation create(final Object obj, final Continuation continuation) {
    // Returns a new instance on the same view bound to the given continuation. The scope argument
    // obj is not kept.
    switch (mode) {
      case 0:
        return new PageTurnCoroutine(webView, continuation, 0);
      case 1:
        return new PageTurnCoroutine(webView, continuation, 1);
      case 2:
        return new PageTurnCoroutine(webView, continuation, 2);
      default:
        return new PageTurnCoroutine(webView, continuation, 3);
    }
  }

  @Override
  public final Object invoke(final Object obj, final Object obj2) {
    Unit unit;
    // All four branches do the same thing. Here, unlike in PageListenerCoroutine, the copy's
    // result is passed back to the caller.
    switch (mode) {
      case 1:
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        unit = Unit.INSTANCE;
        return ((PageTurnCoroutine) create(coroutineScope, continuation)).invokeSuspend(unit);
      case 2:
        CoroutineScope coroutineScope2 = (CoroutineScope) obj;
        Continuation continuation2 = (Continuation) obj2;
        unit = Unit.INSTANCE;
        return ((PageTurnCoroutine) create(coroutineScope2, continuation2)).invokeSuspend(unit);
      case 3:
        CoroutineScope coroutineScope3 = (CoroutineScope) obj;
        Continuation continuation3 = (Continuation) obj2;
        unit = Unit.INSTANCE;
        return ((PageTurnCoroutine) create(coroutineScope3, continuation3)).invokeSuspend(unit);
      default:
        CoroutineScope coroutineScope4 = (CoroutineScope) obj;
        Continuation continuation4 = (Continuation) obj2;
        unit = Unit.INSTANCE;
        return ((PageTurnCoroutine) create(coroutineScope4, continuation4)).invokeSuspend(unit);
    }
  }

  @Override
  public final Object invokeSuspend(final Object obj) {
    // Every branch first passes the resume value to UiHelpers.throwIfFailure before touching the
    // view.
    switch (mode) {
      case 0:
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        webView.getListener();
        return Unit.INSTANCE;
      case 1:
        CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        webView.getListener();
        return Unit.INSTANCE;
      case 2:
        // Go back one page if possible.
        CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        // At index 0 nothing changes. At index 3 the page becomes 2.
        if (webView.getMCurItem$readium_navigator_release() > 0) {
          R2WebView r2WebView = webView;
          r2WebView.setMCurItem$readium_navigator_release(r2WebView.getMCurItem$readium_navigator_release() - 1);
          // After a move, the listener is read only if the view has a loaded URL.
          if (webView.getUrl() != null) {
            webView.getListener();
          }
        }
        return Unit.INSTANCE;
      default:
        // Go forward one page if possible.
        CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
        UiHelpers.throwIfFailure(obj);
        // The upper bound is numPages - 1. With 5 pages, index 3 moves to 4 and index 4 stays.
        // With 0 pages the bound is -1, so the index never moves.
        if (webView.getMCurItem$readium_navigator_release() < webView.getNumPages$readium_navigator_release() - 1) {
          R2WebView r2WebView2 = webView;
          r2WebView2.setMCurItem$readium_navigator_release(r2WebView2.getMCurItem$readium_navigator_release() + 1);
          if (webView.getUrl() != null) {
            webView.getListener();
          }
        }
        return Unit.INSTANCE;
    }
  }
}
