/*
 * Draws up to four detail sheets, a bottom-sheet scaffold inside a box layout, and an optional
 * confirmation element. The bookmark, highlight and note sheets each show only while their state
 * holds a non-null item, and each gets a close lambda built around that same state. The selection
 * sheet shows while flagState is true. All sheets take colorState's color, and the scaffold's top
 * and body slots get lambda objects built from the constructor fields.
 */
package app.compose.lambda

import androidx.compose.runtime.j1_2
import androidx.compose.runtime.s3_2
import annotationsheets.AnnotationSheets
import app.bookmark2.BookmarkItem
import app.reader6.HighlightItem
import app.notes.NoteItem
import reader.SheetScaffolds
import selection.SelectionSheets
import app.ui.theme.Dimensions
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.T
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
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
 * Lambdas, lists and texts are fixed per instance, but invoke reads the j1_2 and s3_2 values on
 * every call, so which sheets appear follows the current state values.
 */
class BottomSheetContent(
    val sheetContent: ReaderController,
    val anchorState: SelectableItem,
    val onDismiss: (Any?) -> Any?,
    val scaffoldState: f1.z0_2,
    val density: r3.d_2,
    val sheetMaxWidth: Float,
    val bottomSheetLoadingState: j1_2,
    val headerContent: (Any?, Any?) -> Any?,
    val sheetState: h0.b1_2,
    val colorState: j1_2,
    val selectedState: j1_2,
    val bodyContent: (Any?, Any?) -> Any?,
    val hoverState: j1_2,
    val footerContent: (Any?, Any?) -> Any?,
    val flagState: j1_2,
    val loadingState: j1_2,
    val selected: SelectableItem,
    val scope: wk.w_2,
    val onSelect: (Any?) -> Any?,
    val isEnabled: Boolean,
    val titleText: String,
    val subtitleText: String,
    val tagText: String,
    val painter: i1.d_2,
    val dimens: Dimensions,
    val modifier: u1.r_2,
    val lazyState: j0.y_2,
    val items: List<*>,
    val onItemClick: (Any?) -> Any?,
    val primaryItems: List<*>,
    val secondaryItems: List<*>,
    val tertiaryItems: List<*>,
    val onSecondary: (Any?) -> Any?,
    val pendingState: s3_2
) : (h0.w_2, androidx.compose.runtime.p, Int) -> Any? {

    override fun invoke(columnScope: h0.w_2, composer: androidx.compose.runtime.p, changed: Int): Any? {
        // Only bits 0 and 4 of changed matter here. changed=0x10 masks to 0x10, giving false,
        // while 0x11 or 0 give true.
        val shouldRender = (changed and 0x11) != 16
        val forceRender = changed and 1
        val composerImpl = composer as androidx.compose.runtime.w_2
        if (composerImpl.S(forceRender, shouldRender)) {
            // Every P() result below is compared by identity with this sentinel. A match leads to
            // building a new value and passing it to m0.
            val empty = androidx.compose.runtime.o_2.b

            // Bookmark details sheet
            if (bottomSheetLoadingState.value as BookmarkItem? == null) {
                // In each item sheet the hidden branch passes b0 one key and the shown branch the
                // next integer, and both branches end at the same q(false) call.
                composerImpl.b0(-749529534)
            } else {
                composerImpl.b0(-749529533)
                val color = (colorState.value as a2.e_2).a
                // The state is read again after the null check, and !! throws if this second read
                // returns null.
                val bookmark = (bottomSheetLoadingState.value as BookmarkItem?)!!
                var onClose = composerImpl.P()
                if (onClose === empty) {
                    // Close lambdas wrap the sheet's own state with tags 1 to 4 (bookmark,
                    // highlight, note, flag). They are built only when P() returns the sentinel,
                    // since no input is compared.
                    onClose = androidx.compose.foundation.lazy.layout.h0_2(bottomSheetLoadingState, 1)
                    composerImpl.m0(onClose)
                }
                i9.k0_2.b(color, bookmark, headerContent, onClose as () -> Any?, sheetState, composerImpl, 3136)
            }
            composerImpl.q(false)

            // Highlight details sheet
            if (selectedState.value as HighlightItem? == null) {
                composerImpl.b0(-749167299)
            } else {
                composerImpl.b0(-749167298)
                val color = (colorState.value as a2.e_2).a
                val highlight = (selectedState.value as HighlightItem?)!!
                var onClose = composerImpl.P()
                if (onClose === empty) {
                    onClose = androidx.compose.foundation.lazy.layout.h0_2(selectedState, 2)
                    composerImpl.m0(onClose)
                }
                AnnotationSheets.highlightSheet(color, highlight, bodyContent, onClose as () -> Any?, sheetState, composerImpl, 3136)
            }
            composerImpl.q(false)

            // Note details sheet
            if (hoverState.value as NoteItem? == null) {
                composerImpl.b0(-748805994)
            } else {
                composerImpl.b0(-748805993)
                val color = (colorState.value as a2.e_2).a
                val note = (hoverState.value as NoteItem?)!!
                var onClose = composerImpl.P()
                if (onClose === empty) {
                    onClose = androidx.compose.foundation.lazy.layout.h0_2(hoverState, 3)
                    composerImpl.m0(onClose)
                }
                AnnotationSheets.noteSheet(color, note, footerContent, onClose as () -> Any?, sheetState, composerImpl, 3072)
            }
            composerImpl.q(false)

            // The cast requires flagState to hold a non-null Boolean.
            if (flagState.value as Boolean) {
                composerImpl.b0(-748452252)
                val color = (colorState.value as a2.e_2).a
                var onClose = composerImpl.P()
                if (onClose === empty) {
                    onClose = androidx.compose.foundation.lazy.layout.h0_2(flagState, 4)
                    composerImpl.m0(onClose)
                }
                SelectionSheets.selectionSheet(null, color, sheetContent, anchorState, onDismiss, onClose as () -> Any?, composerImpl, 196608)
            } else {
                composerImpl.b0(-757565167)
            }
            composerImpl.q(false)

            val nestedScrollModifier = androidx.compose.ui.input.nestedscroll.a_2.a(u1.r_2, scaffoldState.c, null)
            val densityChanged = composerImpl.f(density)
            // Using `or` runs both f and c even when density already reports true. If either is
            // true the listener is rebuilt; otherwise it is built only when P() returns the
            // sentinel.
            val invalid = densityChanged or composerImpl.c(sheetMaxWidth)
            var sizeListener = composerImpl.P()
            if (invalid || sizeListener === empty) {
                // The listener captures density, loadingState and sheetMaxWidth with tag 0.
                // Rebuilding on change keeps it from holding an old density or width.
                sizeListener = SheetSizeListener(density, loadingState, sheetMaxWidth, 0)
                composerImpl.m0(sizeListener)
            }
            val sheetModifier = androidx.compose.foundation.layout.c_2.b(
                androidx.compose.ui.layout.a_2.d(nestedScrollModifier, sizeListener as (Any?) -> Any?),
                1.0f
            )

            // Box layout node holding the scaffold
            val measurePolicy = h0.n_2.d(u1.c_2.b, false)
            // The hash of T is taken before the node begins. It is written to the node only when S
            // is true or P() returns a different value.
            val compositeKeyHash = composerImpl.T.hashCode()
            val localMap = composerImpl.l()
            val materializedModifier = ph.g0_2.M(composerImpl, sheetModifier)
            val nodeFactory = u2.m_2.b
            composerImpl.f0()
            if (composerImpl.S) {
                composerImpl.k(nodeFactory)
            } else {
                composerImpl.p0()
            }
            // The measure policy, local map and materialized modifier each go through b_2.E with
            // their own u2.m_2 setter.
            androidx.compose.runtime.b_2.E(composerImpl, measurePolicy, u2.m_2.f)
            androidx.compose.runtime.b_2.E(composerImpl, localMap, u2.m_2.e)
            val setCompositeKeyHash = u2.m_2.g
            if (composerImpl.S || composerImpl.P() != compositeKeyHash) {
                w.a0_2.o(compositeKeyHash, composerImpl, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.b_2.E(composerImpl, materializedModifier, u2.m_2.d)

            // Both slot lambdas are new objects on every pass. The body receives colorState and
            // the four states that gate the sheets above, alongside selected and the three item
            // lists.
            SheetScaffolds.sheetScaffold(
                scaffoldState,
                null,
                0L,
                q1.h_2.e(
                    1682303011,
                    SheetTopContent(
                        titleText,
                        subtitleText,
                        tagText,
                        scope,
                        onSelect,
                        painter,
                        dimens,
                        modifier,
                        lazyState,
                        isEnabled,
                        items,
                        selected,
                        onItemClick
                    ),
                    composerImpl
                ),
                q1.h_2.e(
                    1658612162,
                    SheetBodyContent(
                        selected,
                        primaryItems,
                        secondaryItems,
                        tertiaryItems,
                        scope,
                        onSelect,
                        onSecondary,
                        isEnabled,
                        sheetContent,
                        dimens,
                        colorState,
                        bottomSheetLoadingState,
                        flagState,
                        selectedState,
                        hoverState
                    ),
                    composerImpl
                ),
                composerImpl,
                27648
            )

            // The cast requires pendingState to hold a non-null Boolean.
            if (pendingState.value as Boolean) {
                composerImpl.b0(680531734)
                // Both h calls run because of `or`. The confirm action is rebuilt when either
                // reports true, or when P() returns the sentinel.
                val inputsChanged = composerImpl.h(scope) or composerImpl.h(onSelect)
                var onConfirm = composerImpl.P()
                if (inputsChanged || onConfirm === empty) {
                    onConfirm = ScopeLaunchAction(scope, onSelect, 0)
                    composerImpl.m0(onConfirm)
                }
                android.support.v4.media.session.l_2.f(null, selected, onConfirm as () -> Any?, isEnabled, composerImpl, 0)
            } else {
                composerImpl.b0(661832875)
            }
            composerImpl.q(false)
            composerImpl.q(true)
        } else {
            // When S returns false, none of the sheets, the layout node or the scaffold is
            // emitted, and only V() is called.
            composerImpl.V()
        }
        return Unit
    }
}
