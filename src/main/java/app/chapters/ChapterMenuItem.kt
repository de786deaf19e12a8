/*
 * Builds the chapter menu column: a book header, a gap of colors.spacing, then a list whose
 * content is a ChapterListContent. The invoke method takes the composer and an Int of changed
 * bits, and either emits the whole column or takes the else branch that calls V. The header click
 * and the list content are each rebuilt only when a value they capture is flagged by h or f, or
 * when P returns the empty marker. Otherwise the object that P returned is reused as it is.
 */
package app.chapters

import android.content.Context
import app.components.ReaderComponents
import app.lists.ChapterListContent
import app.sheet.ScopedAction
import app.theme.ReaderDimens
import com.evderio.reader.app.R
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e

/**
 * Composable body of the chapter menu: a book header, a spacer and the chapter list,
 * laid out in a column.
 */
class ChapterMenuItem(
    val bookTitle: String,
    val chapterTitle: String,
    val author: String,
    val scope: CoroutineScope,
    val onChapterClick: Function1<*, *>,
    val modifier: i1.d_2,
    val colors: ReaderDimens,
    val context: Context,
    val rowModifier: u1.r_2,
    val menuState: j0.y_2,
    val selected: Boolean,
    val items: List<*>,
    val menuMode: ChunkEntry,
    val onMenuAction: Function1<*, *>,
) : (Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as androidx.compose.runtime.p
        val changed = p2 as Int
        // Only the low two bits of changed decide whether to run. For example, changed = 2 gives
        // false, while 0, 1 or 3 give true. Bit 0 is passed on separately as forceFlag.
        val shouldRun = (changed and 3) != 2
        val forceFlag = changed and 1
        val composerImpl = composer as androidx.compose.runtime.w_2
        // When S returns false, nothing below is emitted and only V is called.
        if (composerImpl.S(forceFlag, shouldRun)) {
            val companion = u1.r_2
            val verticalArrangement = h0.j_2.c
            val horizontalAlignment = u1.c_2.n
            val measurePolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composerImpl, 0)
            // keyHash is recomputed from T on every run and feeds the comparison with P a few
            // lines down.
            val keyHash = java.lang.Long.hashCode(composerImpl.T)
            val localMap = composerImpl.l()
            val materialized = ph.g0_2.M(composerImpl, companion)
            val factory = u2.m_2.b
            composerImpl.f0()
            // This is the S property, not the two-argument S call above. It picks between k with
            // the factory and p0.
            if (composerImpl.S) {
                composerImpl.k(factory)
            } else {
                composerImpl.p0()
            }
            androidx.compose.runtime.b_2.E(composerImpl, measurePolicy, u2.m_2.f)
            androidx.compose.runtime.b_2.E(composerImpl, localMap, u2.m_2.e)
            val setKeyHash = u2.m_2.g
            // o is called only when the S property is set or when P differs from keyHash, so an
            // unchanged key skips it.
            if (composerImpl.S || composerImpl.P() != keyHash) {
                w.a0_2.o(keyHash, composerImpl, keyHash, setKeyHash)
            }
            androidx.compose.runtime.b_2.E(composerImpl, materialized, u2.m_2.d)
            // Kotlin's Boolean or does not short-circuit, so both h checks are always evaluated,
            // even when the first is already true.
            val clickInvalid = composerImpl.h(scope) or composerImpl.h(onChapterClick)
            var headerClick = composerImpl.P()
            val empty = androidx.compose.runtime.o_2.b
            // A new ScopedAction is built and passed to m0 when either flag is set or P returned
            // exactly the empty marker. Otherwise the object from P becomes headerClick.
            if (clickInvalid || headerClick === empty) {
                headerClick = ScopedAction(scope, onChapterClick, 3)
                composerImpl.m0(headerClick)
            }
            // headerClick is cast to Function0, so any object reused from P must be a
            // zero-argument function.
            ReaderComponents.BookHeader(null, bookTitle, chapterTitle, author, headerClick as Function0<*>, 0.0f, modifier, composerImpl, 0, 33)
            h0.y2_2.b(composerImpl, androidx.compose.foundation.layout.c_2.f(companion, colors.spacing))
            val contentDescription = context.getString(R.string.reader_chapter_menu_item_cd)
            val listModifier = androidx.compose.foundation.layout.c_2.d(rowModifier, 1.0f)
            // The list inset is selectedPadding while selected is true and spacing otherwise.
            val contentPadding = androidx.compose.foundation.layout.b_2.a(2, if (selected) colors.selectedPadding else colors.spacing)
            val itemSpacing = colors.itemSpacing
            val arrangement = h0.g_2(itemSpacing, true, h0.c_2(horizontalAlignment, 0))
            // contentDescription is re-read from resources on every run, so a different string
            // also rebuilds the list content along with items, menuMode and onMenuAction.
            val contentInvalid = composerImpl.h(items) or composerImpl.f(contentDescription) or
                composerImpl.h(menuMode) or composerImpl.f(onMenuAction)
            var listContent = composerImpl.P()
            if (contentInvalid || listContent === empty) {
                val content = ChapterListContent(items, contentDescription, menuMode, onMenuAction, 3)
                composerImpl.m0(content)
                listContent = content
            }
            // A reused listContent still holds the items and menuMode captured when it was built.
            // That is why a change to any of the four inputs above must rebuild it.
            k8.c0_2.e(listModifier, menuState, contentPadding, arrangement, null, null, false, null, listContent as Function1<*, *>, composerImpl, 0, 488)
            composerImpl.q(true)
        } else {
            composerImpl.V()
        }
        return Unit
    }
}
