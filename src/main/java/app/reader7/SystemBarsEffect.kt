package app.reader7

import android.app.Activity
import android.content.Context
import android.os.Build

internal class SystemBarsEffect(
  private val context: Context,
  private val flags: Int
) : androidx.compose.runtime.n0_2 {

  override fun a() {
    // The cast throws ClassCastException unless the context is an Activity, because only an
    // Activity gives access to a window here.
    val window = (context as Activity).window
    val decorViewHelper = org.readium.r2.shared.publication.w0_2(window.decorView)
    // The controller implementation depends on the platform API level.
    val controller = when {
      Build.VERSION.SDK_INT >= 35 -> t4.d2_2(window, decorViewHelper)
      Build.VERSION.SDK_INT >= 30 -> t4.c2_2(window, decorViewHelper)
      Build.VERSION.SDK_INT >= 26 -> t4.b2_2(window, decorViewHelper)
      else -> t4.a2_2(window, decorViewHelper)
    }
    controller.L(2)
    controller.K(flags)
  }
}
