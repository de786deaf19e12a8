/*
 * Supplies the per-item function of a lazy list, receiving the item scope, index, composer and
 * changed bits as four untyped arguments. Both kinds fold the scope and index into a dirty bit set
 * and run only if that set passes the 0x93 test. They then read entries[index] and draw it with
 * ReaderComponents.EntryRow. Kind 0 treats entries and source as ChunkEntry values. Any other kind
 * treats them as SheetOption values. Each row's semantics function is rebuilt only when its
 * captured inputs are flagged or P returns the empty marker; in kind 0 the click function is
 * handled the same way.
 */
package app.chapters

import app.components.ReaderComponents
import app.options.ActionOption
import app.options.OptionLabels
import app.options.SheetOption
import app.options.ui.OptionSemantics
import app.chapters.SelectableItem
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.d

/**
 * Lazy list item content; [kind] 0 renders a sheet tab entry, kind 1 renders a sheet option.
 */
class ChapterRowContent(
    val entries: List<*>,
    val query: String,
    val source: SelectableItem?,
    val onEntryClick: Function1<*, *>,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (kind) {
            0 -> {
                val itemScope = p1 as j0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.p
                val changed = (p4 as Number).toInt()
                // In this kind, a non-null source that is not a ChunkEntry makes this cast throw.
                val selectedEntry = source as ChunkEntry?
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.w_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                // The masks 6 and 0x30 are filled in only when the caller left those bits zero.
                // The scope adds 4 or 2 depending on f, and the index adds 32 or 16 depending on
                // d.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.w_2).d(index)) 32 else 16
                }
                // Worked case: changed = 0 with both checks false gives dirty = 2 | 16 = 18, and
                // 18 and 0x93 = 18, so the row runs. Only a dirty with bits 1, 4 and 7 set and bit
                // 0 clear, such as 146, skips it.
                val shouldRun = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.w_2
                if (composerImpl.S(forceFlag, shouldRun)) {
                    // The cast is unchecked against the index, so index must lie within entries
                    // and every element in kind 0 must be a ChunkEntry.
                    val entry = entries[index] as ChunkEntry
                    // Each kind passes its own constant to b0, and each branch closes with
                    // q(false).
                    composerImpl.b0(-1436928760)
                    val companion = u1.r_2
                    val semanticsInvalid = composerImpl.h(entry) or composerImpl.f(query) or composerImpl.h(selectedEntry)
                    var semantics = composerImpl.P()
                    val empty = androidx.compose.runtime.o_2.b
                    if (semanticsInvalid || semantics === empty) {
                        // The semantics function captures entry, query and selectedEntry with tag
                        // 1. It is handed to u_2.b to form the row modifier.
                        semantics = androidx.compose.runtime.e_2(entry, query, selectedEntry, 1)
                        composerImpl.m0(semantics)
                    }
                    val entryModifier = c3.u_2.b(companion, false, semantics as Function1<*, *>)
                    // Selection uses equals, so an equal but distinct ChunkEntry also counts as
                    // selected. A null selectedEntry never matches, because entry is non-null
                    // after the cast above.
                    val isSelected = entry == selectedEntry
                    val clickInvalid = composerImpl.f(onEntryClick) or composerImpl.h(entry)
                    var onClick = composerImpl.P()
                    if (clickInvalid || onClick === empty) {
                        // Each row gets its own b1_2 with tag 2, binding onEntryClick to this
                        // entry. That is why entry is one of the click cache's checks.
                        onClick = androidx.compose.runtime.b1_2(2, onEntryClick, entry)
                        composerImpl.m0(onClick)
                    }
                    // Passes false as the fourth argument, where the other kind passes whether the
                    // option is not an ActionOption.
                    ReaderComponents.EntryRow(entryModifier, entry, isSelected, false, onClick as Function1<*, *>, composerImpl, 0, 8)
                    composerImpl.q(false)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            else -> {
                val itemScope = p1 as j0.c_2
                val index = (p2 as Number).toInt()
                val composer = p3 as androidx.compose.runtime.p
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if ((composer as androidx.compose.runtime.w_2).f(itemScope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or if ((composer as androidx.compose.runtime.w_2).d(index)) 32 else 16
                }
                // This is the same dirty-bit test as kind 0; for example, 146 skips the row and 18
                // runs it.
                val shouldRun = (dirty and 0x93) != 146
                val forceFlag = dirty and 1
                val composerImpl = composer as androidx.compose.runtime.w_2
                if (composerImpl.S(forceFlag, shouldRun)) {
                    // Any non-zero kind reaches here, so entries must hold SheetOption values.
                    val option = entries[index] as SheetOption
                    composerImpl.b0(295292425)
                    // The label is computed through the composer on every run and is one of the
                    // four semantics cache checks.
                    val label = OptionLabels.label(option, composerImpl)
                    val companion = u1.r_2
                    // This kind has no click cache: onEntryClick is passed to EntryRow directly
                    // rather than bound to the option.
                    val semanticsInvalid = composerImpl.f(label) or composerImpl.f(query) or
                        composerImpl.h(source) or composerImpl.h(option)
                    var semantics = composerImpl.P()
                    if (semanticsInvalid || semantics === androidx.compose.runtime.o_2.b) {
                        semantics = OptionSemantics(label, query, source, option)
                        composerImpl.m0(semantics)
                    }
                    // The row counts as selected when source equals option. The fourth argument is
                    // true for every option that is not an ActionOption.
                    ReaderComponents.EntryRow(c3.u_2.b(companion, false, semantics as Function1<*, *>), option, source == option,
                        option !is ActionOption, onEntryClick, composerImpl, 0, 0)
                    composerImpl.q(false)
                } else {
                    composerImpl.V()
                }
                return Unit
            }
        }
    }
}
