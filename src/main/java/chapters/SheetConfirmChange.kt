@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package chapters

import androidx.compose.material3.SheetValue
import androidx.compose.runtime.MutableState

/**
 * The chapter sheet's confirmValueChange: it accepts every change and records in [flagState]
 * whether the sheet is now fully expanded, which the sheet's content reads. It is rebuilt when the
 * theme's [dark] flag flips.
 */
class SheetConfirmChange(val flagState: MutableState<Any?>, val dark: Boolean) : (SheetValue) -> Boolean {
    override fun invoke(value: SheetValue): Boolean {
        flagState.value = value == SheetValue.Expanded
        return true
    }
}
