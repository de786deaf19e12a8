/*
 * Renders a chapter list and its rows. ChapterListContent casts its input to a list scope and
 * forwards its constructor arguments to a shared builder. ChapterItemContent draws one chapter row
 * and then a divider. The row receives two selection flags: one from the chapter itself and one
 * looked up by title in selectionMap. The click and selector lambdas are kept in the composer and
 * rebuilt only when their inputs change. The divider's inset depends on highlighted, and its
 * colour comes from a value read through the composer.
 */
package app.chapters

import app.ui.e2_2
import app.ui.z0_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import app.ui.theme.Dimensions
import b2.h0_2
import c3.u_2
import app.reader2.j_2
import app.reader2.o1_2
import lazylayout.c_2
import lazylayout.i_2
import s1.v_2
import u1.r_2
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.m0

// Content of the chapter LazyColumn
class ChapterListContent(
    private val chapters: List<Chapter>,
    private val highlighted: Boolean,
    private val onChapterClick: (Chapter) -> Unit,
    private val dimensions: Dimensions,
    private val selectionMap: v_2,
    private val onChapterMenuAction: ((Any?, Any?) -> Unit)?,
) : (Any?) -> Any {
    override fun invoke(input: Any?): Any {
        val scope = input as i_2
        // The click handler is cast to an untyped function so it fits the builder's parameter, and
        // 0 is passed in place of a change mask.
        androidx.media3.session.legacy.b_2.I(scope, chapters, highlighted, onChapterClick as (Any?) -> Unit, dimensions, selectionMap, 0, onChapterMenuAction)
        return Unit
    }
}

// Content of one chapter item in the lazy list
class ChapterItemContent(
    private val chapter: Chapter,
    private val selectionMap: Map<String, Boolean>,
    private val onChapterClick: (Chapter) -> Unit,
    private val depth: Int,
    private val highlighted: Boolean,
    private val dimensions: Dimensions,
    private val onChapterMenuAction: ((Any?, Any?) -> Unit)?,
) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val scope = p1 as c_2
        val composer = p2 as p
        val changed = p3 as Int
        // isFirstCall is false only when bit 4 is set and bit 0 is clear: for changed = 16, 16 and
        // 0x11 = 16 gives false; for 17 or 0 it gives true.
        val isFirstCall = (changed and 0x11) != 16
        val apply = changed and 1
        val iface = composer as w_2

        // When the check fails, V() is called and the whole row and its divider are skipped.
        if (!iface.S(apply, isFirstCall)) { iface.V(); return Unit }

        val modifierCompanion = r_2
        val rowModifier = androidx.compose.foundation.layout.b_2.m(modifierCompanion, 16f, 0.0f, 0.0f, 0.0f, 14)

        val isChapterSelected = chapter.isSelected
        val title = chapter.title
        // The lookup is by title, so chapters with the same title share one entry, and a missing
        // title counts as not selected.
        val isSelected = selectionMap[title] ?: false

        // Remembered values are rebuilt when their inputs change or nothing is stored yet
        val empty = o_2.b

        // Click listener for the chapter row
        val shallowEqual_Task = iface.f(onChapterClick) or iface.h(chapter)
        // The click listener is rebuilt when the check on onChapterClick or on chapter reports
        // true, or when nothing is stored yet.
        var listener = iface.P()
        if (shallowEqual_Task || listener === empty) {
            listener = e2_2(9, onChapterClick, chapter)
            iface.m0(listener)
        }
        val onClick = listener as () -> Unit

        // The selector lambda depends on selectionMap and chapter, so a new map instance can cause
        // it to be rebuilt.
        val shallowEqual_Task_Map = iface.h(selectionMap) or iface.h(chapter)
        var selectorLambda = iface.P()
        if (shallowEqual_Task_Map || selectorLambda === empty) {
            selectorLambda = e2_2(10, selectionMap, chapter)
            iface.m0(selectorLambda)
        }

        // The map-based flag and the chapter's own isSelected flag are passed separately, along
        // with depth and the optional menu action.
        androidx.media3.session.legacy.b_2.i(chapter, isSelected, isChapterSelected, rowModifier, onClick, selectorLambda as () -> Unit, depth, onChapterMenuAction, iface, 3080)

        val dividerMod = androidx.compose.foundation.layout.b_2.k(
            modifierCompanion,
            if (highlighted) dimensions.spaceSemiLarge else dimensions.spaceMedium,
            0.0f,
            2
        )
        var dividerBlock = iface.P()
        // The divider block is checked only against the empty marker, so it is created once and
        // then reused; it takes nothing from this item.
        if (dividerBlock === empty) {
            dividerBlock = z0_2(28)
            iface.m0(dividerBlock)
        }
        val dividerMod2 = u_2.a(dividerMod, dividerBlock as (Any?) -> Unit)
        // The divider colour is derived from the composer-read value with a factor of 0.3.
        val dividerColor = h0_2.b(o1_2.a(iface).o, 0.3f)
        j_2.c(dividerMod2, 1f, dividerColor, iface, 48, 0)

        return Unit
    }
}
