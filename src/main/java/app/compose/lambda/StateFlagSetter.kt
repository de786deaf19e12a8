package app.compose.lambda

import a2.e_2
import androidx.compose.runtime.j1_2
import app.notes.CreateMode
import app.notes.DeleteMode
import app.notes.EditMode
import app.notes.NoteMode
import app.notes.ViewMode
import app.reader.annotations.AnnotationUiUtils
import app.reader.ui.ComposeUiHelpers
import app.util.JavaHelpers
import kk.l_2
import data.types.j0_2

/**
 * Callbacks that hand a selection position and [sourceState] to a helper and then set
 * [flagState] to true; variant 3 instead moves the note into edit mode and stores the
 * chosen colour in [flagState].
 */
class StateFlagSetter(
    @JvmField val sourceState: j1_2,
    @JvmField val flagState: j1_2,
    @JvmField val variant: Int
) : l_2 {
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            // Variants 0, 1 and 2 behave the same.
            0, 1, 2 -> {
                AnnotationUiUtils.setFlag((p1 as e_2).a, sourceState)
                flagState.value = true
            }
            3 -> {
                val highlightColor = p1 as HighlightColor
                // A null mode matches none of the four checks and reaches the throw.
                val current = sourceState.value as NoteMode?
                // Delete and view modes switch to edit mode; create and edit modes stay as they are.
                if (current !is CreateMode) {
                    if (current is DeleteMode) {
                        sourceState.value = EditMode(current.noteItem)
                    } else if (current !is EditMode) {
                        if (current !is ViewMode) {
                            // Any other mode throws a3.e_2, and [flagState] is then left
                            // unchanged.
                            throw a3.e_2(0)
                        }
                        sourceState.value = EditMode(current.noteItem)
                    }
                }
                // This runs only after the mode check passed. Unlike the other variants, it stores
                // the colour rather than true.
                flagState.value = highlightColor
            }
            // Variants 4 to 7 behave the same.
            4, 5, 6, 7 -> {
                AnnotationUiUtils.setFlag((p1 as e_2).a, sourceState)
                flagState.value = true
            }
            else -> {
                // Variants 8 and above.
                AnnotationUiUtils.setFlag((p1 as e_2).a, sourceState)
                flagState.value = true
            }
        }
        return j0_2.INSTANCE
    }
}
