package readerui

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/** Layout decisions taken from the window's size class. */
object WindowSizeClasses {
    /** A phone-sized width: the layouts drop their side content. */
    @JvmStatic
    fun isCompact(windowSizeClass: WindowSizeClass): Boolean =
        windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact
}
