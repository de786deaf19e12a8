@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.chapters

import androidx.compose.runtime.j1_2
import app.reader6.SelectedText
import app.reader2.r4_2

// Tells whether the sheet may take the new state; Hidden is only accepted when the holder or allowHidden permits it
class SheetStateCallback(
    private val stateHolder: androidx.compose.runtime.MutableState<Boolean>,
    private val allowHidden: Boolean
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        // A null or non-r4_2 argument makes this cast throw.
        val sheetState = p1 as r4_2
        return sheetState != r4_2.Hidden || stateHolder.value || allowHidden
    }
}

// Stores the given value in the holder unless allowHidden is set
class SheetSelectCallback(
    private val allowHidden: Boolean,
    private val stateHolder: androidx.compose.runtime.MutableState<SelectedText?>
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val selectedText = p1 as SelectedText?
        if (!allowHidden) {
            // With allowHidden set, the holder keeps its earlier value and the argument is
            // dropped.
            stateHolder.value = selectedText
        }
        return Unit
    }
}
