package activity

import android.view.Window
import android.view.WindowManager

/** From API 28 the content also extends into a cutout on the short edges. */
open class BarsApi28 : BarsApi26() {
    override fun applyWindow(window: Window) {
        window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
    }
}
