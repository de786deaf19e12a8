/*
 * Composable content that shows one of three annotation lists (bookmarks, highlights or notes),
 * chosen by the runtime type of selectedFormat. Each branch shows EmptyContent when its list is
 * empty. Otherwise it builds one layout node holding that list's composable and
 * BookInfoTextWithImage.BottomActions. The branches differ only in group keys, the list and its
 * composable, the integer tag given to each callback, and which state holder goes to
 * ItemStateCallback next to visibleRange. Callbacks are kept between calls, and visibleRange is
 * shared by the item-state and toggle callbacks of every branch.
 */
package app.compose.lambda

import androidx.compose.runtime.j1_2
import app.ui.theme.Dimensions
import app.util.JavaHelpers
import detail.BookInfoTextWithImage
import menu.SelectableMenuRow
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.f0
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.p0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.j

class ItemListContent(
    val selectedFormat: SelectableItem,
    val bookmarks: List<*>,
    val highlights: List<*>,
    val notes: List<*>,
    val scope: wk.w_2,
    val onBookmarkCreate: Function1<*, *>,
    val onSetDisplayName: Function1<*, *>,
    val useBuiltInTheme: Boolean,
    val themeHelper: ItemRef,
    val dims: Dimensions,
    val visibleRange: j1_2,
    val scrollTracker: j1_2,
    val activeAnnotationAppearance: j1_2,
    val loadingCancellable: j1_2,
    val sheetState: j1_2
) : (androidx.compose.runtime.p, Int) -> Unit {

    override operator fun invoke(composerArg: androidx.compose.runtime.p, changed: Int) {
        // As in the other content classes, the body runs unless the low two bits of changed equal
        // 2; otherwise only V is called.
        val shouldRun = (changed and 3) != 2
        val composer = composerArg as androidx.compose.runtime.w_2
        if (composer.S(changed and 1, shouldRun)) {
            val selected = selectedFormat
            val horizontalAlignment = u1.c_2.n
            // Compared against each value read back through P; a match forces the callback to be
            // built.
            val empty = androidx.compose.runtime.o_2.b
            // Any SelectableItem other than the three handled types throws the exception built by
            // JavaHelpers.unexpectedBranch instead of rendering.
            when (selected) {
                is BookmarksItem -> {
                    // Every b0 in this branch is closed by a q(false) on the same path. The inner
                    // empty or non-empty b0 is closed before leaving it, and this one at the end
                    // of the branch.
                    composer.b0(-1883642133)
                    // An empty bookmark list shows EmptyContent for the selected item and skips
                    // the layout node, so no callbacks are created on this path.
                    if (bookmarks.isEmpty()) {
                        composer.b0(-1883648116)
                        BookInfoTextWithImage.EmptyContent(
                            androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f),
                            selected,
                            composer,
                            6
                        )
                        composer.q(false)
                    } else {
                        composer.b0(-1883319082)
                        val modifierCompanion = u1.r_2
                        val verticalArrangement = h0.j_2.c
                        val measurePolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                        // keyHash is compared further down with the value from P to decide whether
                        // w.a0_2.o runs.
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = ph.g0_2.M(composer, modifierCompanion)
                        val constructor = u2.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        // The E calls apply measurePolicy, then the local map, then (after the
                        // key-hash step) the materialized modifier, in that order.
                        androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
                        androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
                        val setKeyHash = u2.m_2.g
                        if (composer.S || composer.P() != keyHash) {
                            w.a0_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.E(composer, materialized, u2.m_2.d)
                        val listModifier = h0.w_2.a(h0.w_2.INSTANCE, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 1.0f)

                        // Three non-short-circuit checks, with onSetDisplayName tested by f. A
                        // change in any of them, or the empty value from P, rebuilds the click
                        // callback.
                        val clickInvalid = composer.h(scope) or composer.h(onBookmarkCreate) or composer.f(onSetDisplayName)
                        var onItemClick = composer.P()
                        if (clickInvalid || onItemClick == empty) {
                            // Tag 0 separates the bookmark click callback from the highlight (1)
                            // and note (2) ones built with the same arguments.
                            onItemClick = ItemClickCallback(scope, onBookmarkCreate, onSetDisplayName, 0)
                            composer.m0(onItemClick)
                        }
                        var onItemState = composer.P()
                        // No inputs are checked here, so ItemStateCallback is built only when P
                        // returns the empty value. It keeps the visibleRange and scrollTracker it
                        // first captured.
                        if (onItemState == empty) {
                            onItemState = ItemStateCallback(visibleRange, scrollTracker, 0)
                            composer.m0(onItemState)
                        }
                        // Both callbacks come back from P untyped, so these casts assume any
                        // reused value is the same callback type built above.
                        SelectableMenuRow.Items(
                            listModifier,
                            bookmarks,
                            onItemClick as Function1<*, *>,
                            onItemState as Function2<*, *, *>,
                            useBuiltInTheme,
                            themeHelper,
                            composer,
                            3072
                        )

                        val barModifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, dims.paddingMedium, dims.paddingSmall)
                        var onToggle = composer.P()
                        // Like onItemState, the toggle callback is created only once. It is handed
                        // the same visibleRange as onItemState, so the two callbacks share that
                        // holder.
                        if (onToggle == empty) {
                            onToggle = StateToggleCallback(visibleRange, activeAnnotationAppearance, 0)
                            composer.m0(onToggle)
                        }
                        BookInfoTextWithImage.BottomActions(barModifier, onToggle as Function1<*, *>, themeHelper, composer, 48)
                        // q(true) matches the f0 that opened the node, and q(false) matches the b0
                        // of the non-empty path.
                        composer.q(true)
                        composer.q(false)
                    }
                    // Closes the branch-level b0 on both the empty and non-empty paths.
                    composer.q(false)
                }
                is HighlightsItem -> {
                    // Mirrors the bookmarks branch with its own b0 keys, showing highlights
                    // through HighlightItems.
                    composer.b0(-1881374328)
                    // An empty highlight list shows EmptyContent for the selected item, and no
                    // callbacks are created.
                    if (highlights.isEmpty()) {
                        composer.b0(-1881380404)
                        BookInfoTextWithImage.EmptyContent(
                            androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f),
                            selected,
                            composer,
                            6
                        )
                        composer.q(false)
                    } else {
                        composer.b0(-1881050316)
                        val modifierCompanion = u1.r_2
                        val verticalArrangement = h0.j_2.c
                        val measurePolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = ph.g0_2.M(composer, modifierCompanion)
                        val constructor = u2.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
                        androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
                        val setKeyHash = u2.m_2.g
                        if (composer.S || composer.P() != keyHash) {
                            w.a0_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.E(composer, materialized, u2.m_2.d)
                        val listModifier = h0.w_2.a(h0.w_2.INSTANCE, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 1.0f)

                        // This is the same three-input check as for bookmarks, so changing scope,
                        // onBookmarkCreate or onSetDisplayName also rebuilds the highlight click
                        // callback.
                        val clickInvalid = composer.h(scope) or composer.h(onBookmarkCreate) or composer.f(onSetDisplayName)
                        var onItemClick = composer.P()
                        if (clickInvalid || onItemClick == empty) {
                            onItemClick = ItemClickCallback(scope, onBookmarkCreate, onSetDisplayName, 1)
                            composer.m0(onItemClick)
                        }
                        var onItemState = composer.P()
                        if (onItemState == empty) {
                            // Here the second holder is loadingCancellable instead of
                            // scrollTracker, with tag 1. Like the bookmark version, it is never
                            // rebuilt once created.
                            onItemState = ItemStateCallback(visibleRange, loadingCancellable, 1)
                            composer.m0(onItemState)
                        }
                        BookInfoTextWithImage.HighlightItems(
                            listModifier,
                            highlights,
                            onItemClick as Function1<*, *>,
                            onItemState as Function2<*, *, *>,
                            useBuiltInTheme,
                            themeHelper,
                            composer,
                            3072
                        )

                        val barModifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, dims.paddingMedium, dims.paddingSmall)
                        var onToggle = composer.P()
                        if (onToggle == empty) {
                            // Tag 1 selects the highlight variant. activeAnnotationAppearance and
                            // visibleRange are the same holders used in the other two branches.
                            onToggle = StateToggleCallback(visibleRange, activeAnnotationAppearance, 1)
                            composer.m0(onToggle)
                        }
                        BookInfoTextWithImage.BottomActions(barModifier, onToggle as Function1<*, *>, themeHelper, composer, 48)
                        composer.q(true)
                        composer.q(false)
                    }
                    composer.q(false)
                }
                is NotesItem -> {
                    // Third branch, identical in structure, using notes, NoteItems and tag 2
                    // throughout.
                    composer.b0(-1879078096)
                    // An empty notes list falls back to EmptyContent like the other branches.
                    if (notes.isEmpty()) {
                        composer.b0(-1879087892)
                        BookInfoTextWithImage.EmptyContent(
                            androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f),
                            selected,
                            composer,
                            6
                        )
                        composer.q(false)
                    } else {
                        composer.b0(-1878758889)
                        val modifierCompanion = u1.r_2
                        val verticalArrangement = h0.j_2.c
                        val measurePolicy = h0.t_2.a(verticalArrangement, horizontalAlignment, composer, 0)
                        val keyHash = composer.T.hashCode()
                        val localMap = composer.l()
                        val materialized = ph.g0_2.M(composer, modifierCompanion)
                        val constructor = u2.m_2.b
                        composer.f0()
                        if (composer.S) {
                            composer.k(constructor)
                        } else {
                            composer.p0()
                        }
                        androidx.compose.runtime.b_2.E(composer, measurePolicy, u2.m_2.f)
                        androidx.compose.runtime.b_2.E(composer, localMap, u2.m_2.e)
                        val setKeyHash = u2.m_2.g
                        if (composer.S || composer.P() != keyHash) {
                            w.a0_2.o(keyHash, composer, keyHash, setKeyHash)
                        }
                        androidx.compose.runtime.b_2.E(composer, materialized, u2.m_2.d)
                        val listModifier = h0.w_2.a(h0.w_2.INSTANCE, androidx.compose.foundation.layout.c_2.b(modifierCompanion, 1.0f), 1.0f)

                        val clickInvalid = composer.h(scope) or composer.h(onBookmarkCreate) or composer.f(onSetDisplayName)
                        var onItemClick = composer.P()
                        if (clickInvalid || onItemClick == empty) {
                            // Tag 2 marks the note variant of the click callback.
                            onItemClick = ItemClickCallback(scope, onBookmarkCreate, onSetDisplayName, 2)
                            composer.m0(onItemClick)
                        }
                        var onItemState = composer.P()
                        if (onItemState == empty) {
                            // Pairs visibleRange with sheetState; this is the only branch that
                            // passes that holder on.
                            onItemState = ItemStateCallback(visibleRange, sheetState, 2)
                            composer.m0(onItemState)
                        }
                        BookInfoTextWithImage.NoteItems(
                            listModifier,
                            notes,
                            onItemClick as Function1<*, *>,
                            onItemState as Function2<*, *, *>,
                            useBuiltInTheme,
                            themeHelper,
                            composer,
                            3072
                        )

                        val barModifier = androidx.compose.foundation.layout.b_2.j(modifierCompanion, dims.paddingMedium, dims.paddingSmall)
                        var onToggle = composer.P()
                        if (onToggle == empty) {
                            onToggle = StateToggleCallback(visibleRange, activeAnnotationAppearance, 2)
                            composer.m0(onToggle)
                        }
                        // BottomActions receives the same flag 48 and themeHelper in all three
                        // branches; only the toggle's tag differs.
                        BookInfoTextWithImage.BottomActions(barModifier, onToggle as Function1<*, *>, themeHelper, composer, 48)
                        composer.q(true)
                        composer.q(false)
                    }
                    // Closes the branch-level b0 opened for notes.
                    composer.q(false)
                }
                else -> throw JavaHelpers.unexpectedBranch(composer, 493428507, false)
            }
        } else {
            // Taken when S returns false; no branch is evaluated and no callback is created.
            composer.V()
        }
    }
}
