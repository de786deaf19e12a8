/*
 * Keeps the arguments of one EditHighlightContent call. Invoking it repeats the call with them and
 * with bit 0 of the changed flags set; force is not read.
 */
package ph

import androidx.compose.runtime.Composer
import app.reader.ui.ComposeUiHelpers

/** The restart block of ComposeUiHelpers.EditHighlightContent: runs it again with the same arguments. */
class f_2(
    private val editHighlight: Any?,
    private val colorHandler: Any?,
    private val noteHandler: Any?,
    private val changeHandler: Any?,
    private val showOptions: Boolean,
    private val isEditable: Boolean,
    private val changed: Int,
) : (Composer, Int) -> Unit {

    /**
     * Casts each stored Any? to the type the call's parameter expects; a mismatch fails with
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.arg(): T = this as T

    override fun invoke(composer: Composer, force: Int) {
        ComposeUiHelpers.EditHighlightContent(
            editHighlight.arg(), colorHandler.arg(), noteHandler.arg(), changeHandler.arg(), showOptions, isEditable,
            composer, androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
