package sheet

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether the content is shown inside a modal sheet; ModalSheetDialog provides it to its content. */
val LocalSheetFlag: ProvidableCompositionLocal<Boolean> = staticCompositionLocalOf { false }
