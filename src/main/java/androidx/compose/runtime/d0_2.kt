package androidx.compose.runtime

import app.pager.ReaderStateHolder
import app.reader.ui.ComposeUiHelpers

/**
 * The restart block of a composable with two arguments: [kind] names the function that runs again
 * with [first] and [second] and the changed flags of the first run.
 */
class d0_2(
    private val changed: Int,
    private val kind: Int,
    private val first: Any?,
    private val second: Any?,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.arg(): T = this as T

    override fun invoke(composer: Composer, force: Int) {
        val flags = b_2.I(changed or 1)
        when (kind) {
            5 -> (first as ReaderStateHolder).applyLayoutMode(second.arg(), composer, flags)
            6 -> (first as ReaderStateHolder).bindActivityCallback(second.arg(), composer, flags)
            7 -> (first as ReaderStateHolder).applyStyleOptions(second.arg(), composer, flags)
            8 -> ComposeUiHelpers.ResetButton(first.arg(), second.arg(), composer, flags)
            else -> throw IllegalArgumentException("No restart block of kind $kind")
        }
    }
}
