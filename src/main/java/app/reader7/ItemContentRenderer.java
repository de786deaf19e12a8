/*
 * Renders one row of a lazy list for one of four item kinds, chosen by kind: a bookmark followed
 * by a divider, a highlight, a note, or a search result. The list calls invoke with the item
 * scope, the row index, the composer and change flags, and the row's item is items.get(index).
 * Each branch builds dirty bits from the flags, then takes either the body path or the V() path.
 * In the body, click handlers are kept in composer slots and rebuilt only when a check on their
 * inputs returns true or the slot holds o_2.b. The constructor used decides whether callback and
 * state hold the types kinds 0–2 expect or the types the search branch expects.
 */
package app.reader7;

import app.bookmark2.BookmarkItem;
import app.notes.NoteItem;
import app.reader.annotations.AnnotationUiUtils;
import app.reader.ui.ComposeUiHelpers;
import app.reader2.ReaderDivider;
import app.reader2.ReaderThemeDefaults;
import app.reader2.SwitchLambda;
import app.reader6.HighlightItem;
import app.search3.SearchItem;
import app.ui.theme.Dimensions;
import androidx.compose.runtime.Composer;
import callbacks.ActionCallback;
import callbacks.ComposeFunction4;
import callbacks.Function2;
import callbacks.ResultCallback;
import data.types.FunctionBase;
import data.types.Unit;
import graphics.ColorKt;
import java.util.List;
import lazylayout.LazyItemScope;
import lazylayout.LazyListState;

// ---- Composable content renderers for LazyList ----

public final class ItemContentRenderer implements ComposeFunction4 {
    /**
     * Selects the switch branch in invoke; every value other than 0, 1 or 2 goes to the
     * search-result branch.
     */
    public final int kind;
    // 0=BookmarksContent, 1=HighlightsContent, 2=NotesContent, 3=SearchContent
    public final List items;
    /**
     * Declared as FunctionBase and cast in invoke: to ActionCallback for kinds 0–2 and to
     * Function2 for the default branch, so a callback of the other type throws ClassCastException
     * when the row is rendered.
     */
    public final FunctionBase callback;
    public final ResultCallback onDismiss;
    public final Dimensions theme;
    /**
     * Holds a MutableState for kinds 0–2, which SwitchLambda wraps, and a LazyListState for the
     * default branch.
     */
    public final Object state;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (kind) {
            case 0: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                ActionCallback onAction = (ActionCallback) this.callback;
                // Compose change flags for the scope and index parameters
                int dirty;
                // When both bits of mask 6 in changed are clear, the result of f(scope) adds 4 or
                // 2; otherwise changed is used as is.
                if ((changed & 6) == 0) {
                    dirty = (((androidx.compose.runtime.Composer) composer).f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // In the same way, when the 0x30 bits are clear, d(index) adds 32 or 16.
                if ((changed & 0x30) == 0) {
                    dirty |= ((androidx.compose.runtime.Composer) composer).d(index) ? 32 : 16;
                }
                androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
                // The second argument to S is false only when dirty & 0x93 equals 146. Example:
                // changed 0 with both checks false gives 2 | 16 = 18, and 18 & 0x93 = 18, so the
                // argument is true. Changed 128 gives 130 | 16 = 146, so it is false.
                if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
                    // The item is cast to the branch's type, so for kind 0 items must hold
                    // BookmarkItem values and index must be below items.size().
                    BookmarkItem bookmark = (BookmarkItem) this.items.get(index);
                    impl.b0(149376788);
                    ResultCallback onDismiss = this.onDismiss;
                    // The non-short-circuit | makes both f calls run even when the first one
                    // returns true.
                    boolean anyChanged = impl.f(onAction) | impl.f(onDismiss);
                    Object remembered = impl.P();
                    java.lang.Object empty = androidx.compose.runtime.o_2.b;
                    // A new ActionResultLambda is built and stored with m0 when either check
                    // returned true or the slot read by P is o_2.b; otherwise the stored one is
                    // reused. Kinds 1 and 2 pass 1 and 2 as its last argument.
                    if (anyChanged || remembered == empty) {
                        remembered = new ActionResultLambda(onAction, onDismiss, 0);
                        impl.m0(remembered);
                    }
                    ResultCallback onClick = (ResultCallback) remembered;
                    // The next slot holds a SwitchLambda over state. It is built only when that
                    // slot is o_2.b, with no check on state, so it keeps the state object it was
                    // first built with.
                    Object toggle = impl.P();
                    if (toggle == empty) {
                        toggle = new SwitchLambda((androidx.compose.runtime.MutableState) this.state, 1);
                        impl.m0(toggle);
                    }
                    ComposeUiHelpers.BookmarkItem(null, bookmark, onClick, (Function2) toggle, false, impl, 27712, 1);
                    // The divider under each bookmark takes a modifier from b_2.k with
                    // theme.spaceSemiLarge, and the outline colour copied with 0.3F.
                    androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.b_2.k(androidx.compose.ui.Modifier.Companion, this.theme.spaceSemiLarge, 0.0F, 2);
                    ReaderDivider.Divider(modifier, 1, ColorKt.copy(ReaderThemeDefaults.getColors(impl).outline, 0.3F), impl, 48, 0);
                    // q(false) closes the section opened by b0 inside the body branch; the else
                    // branch calls only V().
                    impl.q(false);
                } else {
                    impl.V();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                ActionCallback onAction = (ActionCallback) this.callback;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((androidx.compose.runtime.Composer) composer).f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((androidx.compose.runtime.Composer) composer).d(index) ? 32 : 16;
                }
                androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
                if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
                    // Follows the same dirty and slot steps as kind 0, with HighlightItem rows,
                    // variant 1 for both lambdas, and no divider.
                    HighlightItem highlight = (HighlightItem) this.items.get(index);
                    impl.b0(-1819662491);
                    ResultCallback onDismiss = this.onDismiss;
                    boolean anyChanged = impl.f(onAction) | impl.f(onDismiss);
                    Object remembered = impl.P();
                    java.lang.Object empty = androidx.compose.runtime.o_2.b;
                    if (anyChanged || remembered == empty) {
                        remembered = new ActionResultLambda(onAction, onDismiss, 1);
                        impl.m0(remembered);
                    }
                    ResultCallback onClick = (ResultCallback) remembered;
                    Object toggle = impl.P();
                    if (toggle == empty) {
                        toggle = new SwitchLambda((androidx.compose.runtime.MutableState) this.state, 2);
                        impl.m0(toggle);
                    }
                    AnnotationUiUtils.HighlightItem(null, highlight, false, this.theme, onClick, (Function2) toggle, impl, 197056);
                    impl.q(false);
                } else {
                    impl.V();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                ActionCallback onAction = (ActionCallback) this.callback;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((androidx.compose.runtime.Composer) composer).f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((androidx.compose.runtime.Composer) composer).d(index) ? 32 : 16;
                }
                androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
                if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
                    NoteItem note = (NoteItem) this.items.get(index);
                    impl.b0(-1389008765);
                    // note.text is dereferenced for its length, so it must be non-null here.
                    String text = note.text;
                    // Notes without own text show the selected text instead
                    NoteItem displayed = NoteItem.copy$default(note, text.length() == 0 ? note.selectedText : text, null, 247);
                    ResultCallback onDismiss = this.onDismiss;
                    boolean anyChanged = impl.f(onAction) | impl.f(onDismiss);
                    Object remembered = impl.P();
                    java.lang.Object empty = androidx.compose.runtime.o_2.b;
                    if (anyChanged || remembered == empty) {
                        remembered = new ActionResultLambda(onAction, onDismiss, 2);
                        impl.m0(remembered);
                    }
                    ResultCallback onClick = (ResultCallback) remembered;
                    Object toggle = impl.P();
                    if (toggle == empty) {
                        toggle = new SwitchLambda((androidx.compose.runtime.MutableState) this.state, 3);
                        impl.m0(toggle);
                    }
                    // The note goes through the same AnnotationUiUtils.HighlightItem call as kind
                    // 1, but it passes the copy and a different flags value.
                    AnnotationUiUtils.HighlightItem(null, displayed, false, this.theme, onClick, (Function2) toggle, impl, 196992);
                    impl.q(false);
                } else {
                    impl.V();
                }
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope scope = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer = (Composer) p3;
                int changed = ((Number) p4).intValue();
                // The default branch serves kind 3 and any other value, and reads state as a
                // LazyListState and callback as a Function2.
                LazyListState lazyListState = (LazyListState) this.state;
                Function2 onScroll = (Function2) this.callback;
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((androidx.compose.runtime.Composer) composer).f(scope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((androidx.compose.runtime.Composer) composer).d(index) ? 32 : 16;
                }
                androidx.compose.runtime.Composer impl = (androidx.compose.runtime.Composer) composer;
                if (impl.S(dirty & 1, (dirty & 0x93) != 146)) {
                    SearchItem item = (SearchItem) this.items.get(index);
                    impl.b0(-1564688525);
                    // Three inputs feed the rebuild check here, onScroll, lazyListState and
                    // onDismiss, all combined with non-short-circuit |.
                    boolean anyChanged = impl.f(onScroll) | impl.f(lazyListState);
                    ResultCallback onDismiss = this.onDismiss;
                    anyChanged = anyChanged | impl.f(onDismiss);
                    Object remembered = impl.P();
                    // The click handler is an e_2 built from those three inputs and the number 2.
                    // It is replaced whenever any check returned true or the slot is o_2.b.
                    if (anyChanged || remembered == androidx.compose.runtime.o_2.b) {
                        remembered = new androidx.compose.runtime.e_2(onScroll, lazyListState, onDismiss, 2);
                        impl.m0(remembered);
                    }
                    ResultCallback onClick = (ResultCallback) remembered;
                    // The search item, the theme and the handler are passed to l_2.k along with
                    // the value 48.
                    android.support.v4.media.session.l_2.k(item, this.theme, onClick, impl, 48);
                    impl.q(false);
                } else {
                    impl.V();
                }
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Always builds kind 0 rows. Its parameter order differs from the next constructor's: callback
     * comes before theme.
     */
    public ItemContentRenderer(List items, ActionCallback callback, ResultCallback onDismiss, Dimensions theme, androidx.compose.runtime.MutableState state) {
        this.kind = 0;
        this.items = items;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.theme = theme;
        this.state = state;
    }

    /**
     * Takes kind from the caller and stores state as a MutableState, the type that kinds 0–2 cast
     * it to.
     */
    public ItemContentRenderer(List items, Dimensions theme, ActionCallback callback, ResultCallback onDismiss, androidx.compose.runtime.MutableState state, int kind) {
        this.kind = kind;
        this.items = items;
        this.theme = theme;
        this.callback = callback;
        this.onDismiss = onDismiss;
        this.state = state;
    }

    /**
     * Fixes kind 3 and stores the LazyListState and Function2 that the default branch casts back.
     */
    public ItemContentRenderer(List items2, Dimensions theme2, Function2 callback2, LazyListState lazyListState, ResultCallback onDismiss2) {
        this.kind = 3;
        this.items = items2;
        this.theme = theme2;
        this.callback = callback2;
        this.state = lazyListState;
        this.onDismiss = onDismiss2;
    }
}
