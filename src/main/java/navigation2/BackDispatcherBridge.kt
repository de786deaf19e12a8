/*
 * Sends back registration and dispatch to one of two dispatchers, the navigation dispatcher when
 * present and the back-pressed dispatcher otherwise. The constructor check ensures one of them
 * exists, so neither method has to handle both being null.
 */
package navigation2

import androidx.appcompat.app.a0_2
import androidx.fragment.app.i0_2
import backgesture.e_2
import h.b0_2
import h.c0_2
import h.h0_2

internal class BackDispatcherBridge(
  private val navigationDispatcher: e_2?,
  private val backPressedDispatcher: h0_2?,
) {
  init {
    require(navigationDispatcher != null || backPressedDispatcher != null) {
      "At least one dispatcher (NavigationEventDispatcher or OnBackPressedDispatcher) must be non-null."
    }
  }

  fun registerCallback(listener: a0_2) {
    if (navigationDispatcher != null) {
      e_2.a(navigationDispatcher, listener.b as DispatcherCallback)
    } else {
      // Cannot fail, because the init check rules out both dispatchers being null.
      val backPressedDispatcher = backPressedDispatcher ?: error("Unreachable")
      // Wrap the back-pressed callback and attach it to the dispatcher's event dispatcher.
      val callback: b0_2 = listener.a as i0_2
      val cancellable = c0_2(callback, null)
      val registration = h.a0_2(callback, cancellable)
      // The registration is added to the callback's own list before it is attached, so the
      // callback keeps a record of it.
      callback.a.add(registration)
      e_2.a(backPressedDispatcher.b().c, registration)
    }
  }

  /**
   * Uses the same preference as registerCallback, so the callback that fires is the one that was
   * registered.
   */
  fun dispatchBack(listener: a0_2) {
    if (navigationDispatcher != null) {
      (listener.b as DispatcherCallback).e()
    } else if (backPressedDispatcher != null) {
      (listener.a as i0_2).e()
    } else {
      error("Unreachable")
    }
  }
}
