package app.reader7

import androidx.compose.material3.windowsizeclass.WindowHeightSizeClass
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import readerui.RelativeDay
import readerui.WindowSizeClasses

/** An expanded-width window, such as a tablet in landscape. */
fun isLargeScreen(windowSizeClass: WindowSizeClass): Boolean = RelativeDay.isLargeWindow(windowSizeClass)

/** A tablet-sized window: neither its width nor its height is compact. */
fun isTabletScreen(windowSizeClass: WindowSizeClass): Boolean =
    !WindowSizeClasses.isCompact(windowSizeClass) &&
        windowSizeClass.heightSizeClass != WindowHeightSizeClass.Compact

/** A window whose height falls in a smaller size class than its width. */
fun isLandscapeScreen(windowSizeClass: WindowSizeClass): Boolean = when (windowSizeClass.widthSizeClass) {
    WindowWidthSizeClass.Expanded -> windowSizeClass.heightSizeClass != WindowHeightSizeClass.Expanded
    WindowWidthSizeClass.Medium -> windowSizeClass.heightSizeClass == WindowHeightSizeClass.Compact
    else -> false
}
