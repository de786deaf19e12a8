/*
 * Serves as one of two single-argument callbacks, chosen by kind. Kind 0 receives a CacheScope and
 * builds an image from half the drawing width and a tint filter from color. It then registers a
 * HandleDrawer as the draw step. Kind 1 ignores its argument and picks a system-bar controller for
 * the activity window by SDK level. It sets light status and navigation bars from the color's
 * luminance and returns a SystemBarsEffect2.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.os.Build
import android.support.v4.media.session.l_2
import app.draw.CacheScope
import app.graphics.ColorFilterType
import app.graphics.ColorFilters
import app.graphics.ShapeOutline
import app.ui.accessibility.Api26InsetsController
import app.ui.accessibility.Api30InsetsController
import app.ui.accessibility.Api35InsetsController
import app.ui.accessibility.LegacyInsetsController
import app.reader7.InsetsController
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import app.reader7.SystemBarsEffect2
import org.readium.r2.shared.publication.w0_2

/**
 * The private constructor keeps kind paired with the type of target: the public constructors fix
 * kind 0 with a function and kind 1 with a Context.
 */
class StatusBarEffect private constructor(
    @JvmField val kind: Int,
    @JvmField val color: Long,
    @JvmField val target: Any?,
    @JvmField val useDarkIcons: Boolean
) : (Any?) -> Any? {

    constructor(color: Long, onDraw: () -> Any?, useDarkIcons: Boolean) : this(0, color, onDraw, useDarkIcons)

    constructor(context: Context, color: Long, useDarkIcons: Boolean) : this(1, color, context, useDarkIcons)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val onDraw = target as Function0<*>
                val cacheScope = p1 as CacheScope
                // The high 32 bits of the packed size are read as a Float and halved, so a width
                // of 200f passes 100f to l_2.y.
                val image = l_2.y(
                    cacheScope,
                    Float.fromBits((cacheScope.drawContext.size() shr 32).toInt()) / 2.0f
                )
                val filter = ColorFilters.tint(ColorFilterType.Companion, color)
                return cacheScope.onDraw(HandleDrawer(onDraw, useDarkIcons, image, filter, 0))
            }
            else -> {
                val context = target as Context
                // The Context must be an Activity, or the cast throws ClassCastException.
                val window = (context as Activity).window
                val decorView = window.decorView
                val decorViewHelper = w0_2(decorView)
                val sdk = Build.VERSION.SDK_INT
                // Levels are checked from highest to lowest, so each device gets the first
                // controller whose minimum it meets. Below 26, the legacy controller is used.
                val windowInsetsController: InsetsController = if (sdk >= 35) {
                    Api35InsetsController(window, decorViewHelper)
                } else if (sdk >= 30) {
                    Api30InsetsController(window, decorViewHelper)
                } else if (sdk >= 26) {
                    Api26InsetsController(
                        window,
                        decorViewHelper
                    )
                } else {
                    LegacyInsetsController(
                        window,
                        decorViewHelper
                    )
                }

                // A color with luminance above 0.5, such as white at 1.0, makes both bar settings
                // true; black gives false.
                val swipeEnabled = Color(this.color.toULong()).luminance() > 0.5f
                windowInsetsController.setLightStatusBars(swipeEnabled)
                windowInsetsController.setLightNavigationBars(swipeEnabled)

                // p1 is not read in this branch.
                return SystemBarsEffect2(context, useDarkIcons)
            }
        }
    }
}
