/*
 * When a() runs, builds an insets controller for the window of the Activity in context, calls
 * show(2) and sets its behavior to flags.
 */
package app.reader7

import android.app.Activity
import android.content.Context
import android.os.Build
import app.ui.accessibility.Api26InsetsController
import app.ui.accessibility.Api30InsetsController
import app.ui.accessibility.Api35InsetsController
import app.ui.accessibility.LegacyInsetsController

internal class SystemBarsEffect(
  private val context: Context,
  private val flags: Int
) : androidx.compose.runtime.n0_2 {

  override fun a() {
    // context must be an Activity; any other Context throws ClassCastException here.
    val window = (context as Activity).window
    val decorViewHelper = org.readium.r2.shared.publication.w0_2(window.decorView)
    // The controller implementation depends on the platform API level.
    val controller = when {
      // Checks go from the newest level down, so SDK 33 gets Api30InsetsController and SDK 25 the
      // legacy one.
      Build.VERSION.SDK_INT >= 35 -> Api35InsetsController(window, decorViewHelper)
      Build.VERSION.SDK_INT >= 30 -> Api30InsetsController(window, decorViewHelper)
      Build.VERSION.SDK_INT >= 26 -> Api26InsetsController(window, decorViewHelper)
      else -> LegacyInsetsController(window, decorViewHelper)
    }
    controller.show(2)
    controller.setBehavior(flags)
  }
}
