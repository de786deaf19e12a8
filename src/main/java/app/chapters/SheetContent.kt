/*
 * Draws one of two sheet bodies, chosen by the constructor that built the object. The first
 * constructor sets mode 0 and stores a tab, book params, chapters and a scope. The second sets
 * mode 1 and stores an h0.w1_2 value, dimens, highlight colors and highlight info. The untyped
 * fields are shared by both modes and cast back in invoke according to mode, so each field's type
 * depends on the constructor used. Mode 0 checks the changed bits itself and branches on the tab.
 * Mode 1 hands everything to b_2.q.
 */
package app.chapters

import app.book.BookParams
import app.highlights.HighlightInfo
import app.sheet.HighlightColors
import app.sheet.ScopedItemAction
import app.theme.ReaderDimens
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.r

/**
 * Composable sheet body; [mode] 0 shows the book details or the chapter list,
 * mode 1 shows the highlight color picker.
 */
class SheetContent : (Any?, Any?) -> Any? {
    /**
     * Set only by the constructors, to 0 or 1. invoke routes any value other than 0 to the picker
     * branch.
     */
    val mode: Int
    val state: Any?
    val extra: Any?
    val items: Any?
    val info: Any?
    val onSelect: Function1<*, *>
    /**
     * Declared as Function so that mode 0 can store a Function1 here and mode 1 a Function0.
     * invoke casts it back to match.
     */
    val onDismiss: Function<*>
    val enabled: Boolean

    /**
     * Here info holds the CoroutineScope and onDismiss a one-argument function. Both are used only
     * to build the chapter click.
     */
    constructor(state: ChunkEntry, extra: BookParams?, items: List<*>, info: CoroutineScope, onSelect: Function1<*, *>, onDismiss: Function1<*, *>, enabled: Boolean) {
        this.mode = 0
        this.state = state
        this.extra = extra
        this.items = items
        this.info = info
        this.onSelect = onSelect
        this.onDismiss = onDismiss
        this.enabled = enabled
    }

    /**
     * The same fields take the picker's types: state holds the h0.w1_2 value, items the
     * HighlightColors and onDismiss a zero-argument function.
     */
    constructor(state: h0.w1_2, extra: ReaderDimens, enabled: Boolean, items: HighlightColors, info: HighlightInfo, onSelect: Function1<*, *>, onDismiss: Function0<*>, flags: Int) {
        this.mode = 1
        this.state = state
        this.extra = extra
        this.enabled = enabled
        this.items = items
        this.info = info
        this.onSelect = onSelect
        this.onDismiss = onDismiss
    }

    override operator fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val tab = state as ChunkEntry
                val params = extra as BookParams?
                val chapters = items as List<*>
                val scope = info as CoroutineScope
                val onChapterDismiss = onDismiss as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.p
                val changed = p2 as Int
                val shouldRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val composerImpl = composer as androidx.compose.runtime.w_2
                if (composerImpl.S(forceFlag, shouldRun)) {
                    // The tab is compared by equals with the INSTANCE objects. For the about tab
                    // with null params, only the b0 and q pair runs.
                    if (tab == AboutBookItem.INSTANCE) {
                        if (params == null) {
                            composerImpl.b0(-1541004049)
                        } else {
                            composerImpl.b0(-1541003642)
                            android.support.v4.media.session.l_2.a(null, params, composerImpl, 0)
                        }
                        composerImpl.q(false)
                    } else {
                        // Any tab that is neither AboutBookItem nor ChaptersItem throws
                        // NoWhenBranchMatchedException.
                        if (tab != ChaptersItem.INSTANCE) {
                            throw NoWhenBranchMatchedException()
                        }
                        // An empty chapter list is drawn by b_2.r instead of the list, and each
                        // case passes its own b0 constant.
                        if (chapters.isEmpty()) {
                            composerImpl.b0(-526279359)
                            androidx.media3.session.legacy.b_2.r(null, composerImpl, 0)
                            composerImpl.q(false)
                        } else {
                            composerImpl.b0(-526173463)
                            // The ScopedItemAction is rebuilt when scope, onSelect or
                            // onChapterDismiss is flagged, or when P returns the empty marker.
                            // Otherwise the earlier object is reused.
                            val clickInvalid = composerImpl.h(scope) or composerImpl.h(onSelect) or composerImpl.f(onChapterDismiss)
                            var onChapterClick = composerImpl.P()
                            if (clickInvalid || onChapterClick === androidx.compose.runtime.o_2.b) {
                                onChapterClick = ScopedItemAction(scope, onSelect, onChapterDismiss, 3)
                                composerImpl.m0(onChapterClick)
                            }
                            // The List<Chapter> cast is not checked per element at run time,
                            // because of generic type erasure.
                            androidx.media3.session.legacy.b_2.k(null, chapters as List<Chapter>, onChapterClick as (Any?) -> Unit, enabled, null, composerImpl, 0)
                            composerImpl.q(false)
                        }
                    }
                } else {
                    composerImpl.V()
                }
                return Unit
            }
            else -> {
                val insets = state as h0.w1_2
                val dimens = extra as ReaderDimens
                val highlightColors = items as HighlightColors
                val highlightInfo = info as HighlightInfo
                val onPickerDismiss = onDismiss as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                // This branch reads nothing from p2 and makes no S check. It passes the value from
                // b_2.I(7) in the position where mode 0 would use the changed bits.
                val changedFlags = androidx.compose.runtime.b_2.I(7)
                // The casts on onSelect and onDismiss match what the second constructor stores,
                // and that constructor is the only one that sets mode 1.
                androidx.media3.session.legacy.b_2.q(arrange.RowArea.INSTANCE, dimens, enabled, highlightColors, highlightInfo, onSelect as (Any?) -> Unit, onPickerDismiss as () -> Unit, composer, changedFlags)
                return Unit
            }
        }
    }
}
