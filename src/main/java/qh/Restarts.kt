/*
 * Holds every argument of one AppUtils.messageBottomSheet call so that the sheet can be composed
 * again: invoking it calls messageBottomSheet with the stored values and the composer it is given.
 */
package qh

import androidx.compose.runtime.Composer
import app.ui3.AppUtils

/** The restart block of AppUtils.messageBottomSheet: runs it again with the same arguments. */
class t_2(
    private val onDismiss: () -> Unit,
    private val onOkClick: () -> Unit,
    private val title: String,
    private val message: String?,
    private val textButton: String,
    private val primaryColor: Long,
    private val textColor: Long,
    private val secondaryButtonText: String?,
    private val onSecondaryClick: (() -> Unit)?,
    private val secondaryColor: Long,
    private val secondaryTextColor: Long,
    private val changed: Int,
    private val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The force argument is not used. The stored changed bits go on with bit 0 set, and the stored
     * defaults go on as they are.
     */
    override fun invoke(composer: Composer, force: Int) {
        AppUtils.messageBottomSheet(
            onDismiss, onOkClick, title, message, textButton, primaryColor, textColor, secondaryButtonText,
            onSecondaryClick, secondaryColor, secondaryTextColor, composer, androidx.compose.runtime.b_2.I(changed or 1),
            defaults,
        )
    }
}
