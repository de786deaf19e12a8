package material

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import arrange.LayoutBits

/** What sizes a modal sheet: the window's system bar insets, read with an explicit composer. */
object SheetSizing {
    @JvmStatic
    fun current(composer: Composer): WindowInsets = LayoutBits.systemInsets(composer)
}
