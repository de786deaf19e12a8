package androidx.compose.foundation.lazy.layout

import androidx.compose.runtime.MutableState

/**
 * The dismiss actions the app's sheets and dialogs build over the state that shows them; [kind] names the
 * place. Kinds 1 to 3 close the bookmark, highlight and note sheets by clearing the item they show; kinds 4,
 * 7, 16, 17, 25 and 29 (the selection sheet, the library menu's dismissal, the offline dialog's two buttons,
 * the search bar's clear action, the end of an alignment drag) set their flag to false. Other kinds are not
 * known here and fail when run.
 */
@Suppress("UNCHECKED_CAST")
class h0_2(private val state: MutableState<*>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1, 2, 3 -> (state as MutableState<Any?>).value = null
            4, 7, 16, 17, 25, 29 -> (state as MutableState<Boolean>).value = false
            else -> throw IllegalArgumentException("h0_2 kind $kind is not known in this build")
        }
    }
}
