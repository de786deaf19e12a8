package menu

import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the content below is shown inside the open reader; the reader screen provides true. */
val LocalIsReading = staticCompositionLocalOf { false }
