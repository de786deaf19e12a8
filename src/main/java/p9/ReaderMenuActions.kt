package p9

import app.reader.BookReaderViewModel
import app.reader6.Custom
import app.search3.SearchItem
import settings.ReaderColor
import settings.SettingsPanelState

/**
 * The reader's item clicks, chosen by [kind]. 7, 8 and 9: the note sheet's add, edit and delete hand the note on
 * to their handler ([second]; [first] is the note controller). 11: goes to the search result clicked and closes the
 * search sheet, so that the result bar shows ([first] is the view model). 12: applies the colour scheme clicked ([second] is the view model) and, for the custom scheme,
 * also opens the text colour picker through [first].
 */
class a0_2(private val kind: Int, private val first: Any?, private val second: Any?) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            7, 8, 9 -> (second as (Any?) -> Any?).invoke(p1)
            11 -> (first as BookReaderViewModel).run { onSearchResultSelected(p1 as SearchItem); dismissMenu() }
            12 -> {
                val controller = (second as BookReaderViewModel).settingsController
                val state = controller.state.value as SettingsPanelState
                controller.applyReaderSettings(state.readerSettingsUi.copy(readerColor = p1 as ReaderColor))
                if (p1 is Custom) {
                    (first as () -> Any?).invoke()
                }
            }
            else -> throw IllegalArgumentException("a0_2 kind $kind is not in this build")
        }
        return Unit
    }
}
