/*
 * Keeps the arguments of one SearchResultBar call and replays them when Compose runs the scope
 * again. Bit 1 is set on the changed mask before it goes through b_2.I.
 */
package f1

import androidx.compose.runtime.Composer
import app.reader.navigation.NavComposeUtils

/** The restart block of NavComposeUtils.SearchResultBar (kind 1): runs it again with the same arguments. */
class y3_2(
    private val modifier: Any?,
    private val searchResults: List<*>,
    private val currentResult: Any?,
    private val onNext: () -> Any?,
    private val onPrev: () -> Any?,
    private val onClose: () -> Any?,
    private val onClick: () -> Any?,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * The cast is unchecked, so a wrong type only fails where SearchResultBar uses the value.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> Any?.arg(): T = this as T

    override fun invoke(composer: Composer, force: Int) {
        // Only kind 1 exists; any other kind fails on the first restart, not at construction.
        if (kind != 1) throw IllegalArgumentException("No restart block of kind $kind")
        NavComposeUtils.SearchResultBar(
            modifier.arg(), searchResults, currentResult.arg(), onNext, onPrev, onClose, onClick, composer,
            androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
