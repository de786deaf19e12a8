/*
 * Acts as a four-argument item function taking a scope, an index, a composer and a change mask. It
 * merges fresh change bits into a dirty mask, then either emits one row for items[index], marked
 * selected by equality with selected, or calls only V().
 */
package app.compose.lambda

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.o_2
import androidx.compose.runtime.p
import androidx.compose.runtime.w_2
import app.reader7.SelectableItemRow
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.d

@Suppress("unused", "UNCHECKED_CAST")
class SortOptionItems(val items: List<*>, val selected: SelectableItem, val onSelect: (Any?) -> Unit) :
    Function4<Any?, Any?, Any?, Any?, Unit> {

    override fun invoke(
        scope: Any?,
        page: Any?,
        composer: Any?,
        changed: Any?
    ) {
        val itemScope = scope as j0.c_2
        val index = (page as Number).toInt()
        val composerRef = composer as p
        val changedFlags = (changed as Number).toInt()
        // When bits 1-2 of changedFlags are clear, f(itemScope) adds 4 or 2; e.g. changedFlags 0
        // with f true gives 4.
        var dirty = if ((changedFlags and 6) == 0) {
            (if ((composerRef as w_2).f(itemScope)) 4 else 2) or changedFlags
        } else {
            changedFlags
        }
        if ((changedFlags and 0x30) == 0) {
            dirty = dirty or (if ((composerRef as w_2).d(index)) 32 else 16)
        }
        // 0x93 keeps bits 0, 1, 4 and 7; dirty = 146 (2|16|128) gives false, dirty = 18 gives
        // true.
        val shouldCompose = (dirty and 0x93) != 146
        val composerImpl = composerRef as w_2
        if (composerImpl.S(dirty and 1, shouldCompose)) {
            // An element that is not a SelectableItem throws ClassCastException here.
            val item = items[index] as SelectableItem
            composerImpl.b0(-1787797212)

            val isSelected = item == selected
            val onSelect = this.onSelect
            val inputsChanged = composerImpl.f(onSelect) or composerImpl.h(item)
            // Reuse the remembered click handler unless its inputs changed
            var onClick = composerImpl.P()
            // Rebuilt and stored through m0 when f or h reports a change, or when P() returned
            // o_2.b.
            if (inputsChanged || onClick === o_2.b) {
                onClick = b1_2(1, onSelect, item)
                composerImpl.m0(onClick)
            }
            SelectableItemRow(null, item, isSelected, false, onClick as (Any?) -> Unit, composerImpl, 0, 9)
            composerImpl.q(false)
        } else {
            composerImpl.V()
        }
    }
}
