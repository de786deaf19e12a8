package readerui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/** Window-size checks of the reader's sheets. */
object RelativeDay {
    /** An expanded-width window, such as a tablet in landscape; unknown sizes count as small. */
    @JvmStatic
    fun isLargeWindow(windowSize: WindowSizeClass?): Boolean =
        windowSize != null && windowSize.widthSizeClass == WindowWidthSizeClass.Expanded
}
