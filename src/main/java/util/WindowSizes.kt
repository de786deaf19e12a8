package util

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/** Whether the window is of expanded width, such as a tablet in landscape. */
fun isExpanded(screenSize: WindowSizeClass): Boolean =
    screenSize.widthSizeClass == WindowWidthSizeClass.Expanded
