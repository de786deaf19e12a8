package activity

import android.view.Window
import android.view.WindowManager

/** From API 30 the content extends into every cutout. */
open class BarsApi30 : BarsApi29() {
    override fun applyWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
    }
}
