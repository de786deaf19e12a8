@file:OptIn(ExperimentalMaterial3WindowSizeClassApi::class)

package readerui

import android.app.Activity
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.windowsizeclass.ExperimentalMaterial3WindowSizeClassApi
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.calculateWindowSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import app.reader6.CustomReaderColor
import app.reader6.ReaderColor
import readersettings.DefaultColor
import readersettings.FixedColor
import theme.ReaderColorSchemes

/** The reader's two-pane layout: an expanded-width window, as [RelativeDay.isLargeWindow] counts it. */
fun isExpandedLayout(windowSizeClass: WindowSizeClass): Boolean = RelativeDay.isLargeWindow(windowSizeClass)

/** [isExpandedLayout] for the window of the current activity. */
@Composable
fun isExpandedLayout(): Boolean =
    isExpandedLayout(calculateWindowSizeClass(LocalContext.current as Activity))

/**
 * The page colour of [readerColor]: the scheme the reader colour draws with (Sepia takes the surface
 * colour), or a custom colour's own page colour when it has one.
 */
@Composable
fun readerBackgroundColor(readerColor: ReaderColor): Color {
    val colorScheme = when (readerColor) {
        is CustomReaderColor -> ReaderColorSchemes.Light
        ReaderColor.Light -> ReaderColorSchemes.Light
        ReaderColor.System -> MaterialTheme.colorScheme
        ReaderColor.Dark -> ReaderColorSchemes.Dark
        ReaderColor.Night -> ReaderColorSchemes.Dark
        ReaderColor.Sepia -> ReaderColorSchemes.Dark
    }
    return when {
        readerColor == ReaderColor.Sepia -> colorScheme.surface
        readerColor is CustomReaderColor -> when (val background = readerColor.pageColor) {
            is FixedColor -> Color(background.color.toULong())
            DefaultColor -> colorScheme.background
            else -> throw NoWhenBranchMatchedException()
        }
        else -> colorScheme.background
    }
}
