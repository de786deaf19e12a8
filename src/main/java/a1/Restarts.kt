package a1

import androidx.compose.runtime.Composer
import app.reader.ui.ComposeUiHelpers

/** The restart block of ComposeUiHelpers.SelectionHighlight: runs it again with the same arguments. */
class d_2(
    private val isStartHandle: Boolean,
    private val direction: Any?,
    private val manager: Any?,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.arg(): T = this as T

    override fun invoke(composer: Composer, force: Int) {
        ComposeUiHelpers.SelectionHighlight(
            isStartHandle, direction.arg(), manager.arg(), composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
