/*
 * Holds the arguments of one call to a ComposeUiHelpers settings composable and, when invoked with
 * a composer, makes that same call again. kind picks which of the two composables is called. The
 * stored changed and defaults ints go with the arguments.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package j0

import androidx.compose.runtime.Composer
import app.reader.ui.ComposeUiHelpers

/**
 * The restart block of the settings lists: kind 0 runs ComposeUiHelpers.SettingsDropdownMenu again,
 * kind 1 SettingsSegmentedSelector, with the same arguments, changed flags and defaults.
 */
class b_2(
    private val modifier: Any?,
    private val listState: Any?,
    private val contentPadding: Any?,
    private val arrangement: Any?,
    private val alignment: Any?,
    private val flingBehavior: Any?,
    private val userScrollEnabled: Boolean,
    private val overscroll: Any?,
    private val content: Function1<*, *>,
    private val changed: Int,
    private val defaults: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The cast is unchecked, so arg itself never fails: a stored value of the wrong type fails
     * only where it is passed on as a typed argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.arg(): T = this as T

    /**
     * force is ignored; the flags come only from the stored changed int.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Bit 0 is set on the stored changed before it goes through I.
        val flags = androidx.compose.runtime.b_2.I(changed or 1)
        // Any kind other than 0, not only 1, calls SettingsSegmentedSelector.
        if (kind == 0) {
            ComposeUiHelpers.SettingsDropdownMenu(
                modifier.arg(), listState.arg(), contentPadding.arg(), arrangement.arg(), alignment.arg(),
                flingBehavior.arg(), userScrollEnabled, overscroll.arg(), content, composer, flags, defaults,
            )
        } else {
            ComposeUiHelpers.SettingsSegmentedSelector(
                modifier.arg(), listState.arg(), contentPadding.arg(), arrangement.arg(), alignment.arg(),
                flingBehavior.arg(), userScrollEnabled, overscroll.arg(), content, composer, flags, defaults,
            )
        }
    }
}
