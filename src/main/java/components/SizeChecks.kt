package components

import androidx.compose.material3.windowsizeclass.WindowSizeClass
import app.reader7.ReaderUiKt
import app.reader7.isLargeScreen
import app.reader7.isTabletScreen

/** The window-size and argument checks of the tutorial screens, handed on to the reader's own. */
object SizeChecks {
    @JvmStatic
    fun isLargeWidth(windowSizeClass: WindowSizeClass): Boolean = isLargeScreen(windowSizeClass)

    @JvmStatic
    fun isWideLayout(windowSizeClass: WindowSizeClass): Boolean = isTabletScreen(windowSizeClass)

    @JvmStatic
    fun checkArgument(message: String, expression: Boolean) = ReaderUiKt.checkArgument(message, expression)
}
