package components

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import selection.restartArg

/** A bottom sheet's drag handle, shown only when [show] is set, composed with the caller's composer. */
fun SheetDragHandle(show: Boolean, composer: Composer, changed: Int) {
    @Suppress("UNCHECKED_CAST")
    restartArg<(Boolean, Composer, Int) -> Unit>(dragHandle).invoke(show, composer, changed and 0xE)
}

@OptIn(ExperimentalMaterial3Api::class)
private val dragHandle: @Composable (Boolean) -> Unit = { show ->
    if (show) BottomSheetDefaults.DragHandle()
}
