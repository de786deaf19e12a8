package nl

import androidx.compose.runtime.MutableState

/**
 * The reader menus' remembered actions under the obfuscated name the first commit uses, by kind: 3 closes the
 * note sheet ([first]), 4 clears the text selection of the reader view and dismisses its menu, 5 closes the
 * appearance options and shows the settings panel again, 6 leaves the settings panel for the appearance options,
 * 15 picks a format.
 */
class e_2(private val kind: Int, private val first: Any?, private val second: Any?) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            3 -> (first as () -> Any?)()
            4 -> {
                (first as com.telnetro.readingsystem.base.ReaderView).clearContentSelection()
                (second as () -> Any?)()
            }
            5 -> {
                (second as MutableState<Any?>).value = false
                (first as app.reader.BookReaderViewModel).showMenu(hc.i_2)
            }
            6 -> {
                (first as app.reader.BookReaderViewModel).dismissMenu()
                (second as () -> Any?)()
            }
            15 -> (second as (Any?) -> Any?)(first)
            else -> throw IllegalArgumentException("No reader menu action of kind $kind")
        }
        return Unit
    }
}
