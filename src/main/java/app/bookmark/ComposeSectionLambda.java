/*
 * Stores arguments for one of four composables and runs it when invoked with a Composer: the
 * bookmarks, highlights or notes list, or the publication menu sheet. The three lists share one
 * parameter shape and come from the first constructor with an explicit variant. The second
 * constructor fixes variant 3 and reuses the same slots for the menu sheet's different arguments.
 * The Integer argument is only type-checked, and each branch passes its own fixed flags through
 * b_2.I.
 */
package app.bookmark;

import androidx.compose.runtime.b_2;

import app.reader.annotations.AnnotationUiUtils;

import core.Callback;

import data.types.Unit;

import functions.ActionCallback;

import functions.Function2;

import functions.ResultCallback;

import java.util.List;

import app.ui.compose3.AppUtils;

import app.publication.util.MenuItem2;

import androidx.compose.material3.windowsizeclass.WindowSizeClass;

import readerui.ReaderUiUtils;

import publication.PublicationItem;

import state.Notifier;


public final class ComposeSectionLambda implements Function2 {
    public final int variant;
    /**
     * Holds the Modifier for the list variants and the PublicationItem for the menu sheet.
     */
    public final Object target;
    /**
     * Holds the List of items for variants 0–2 and the MenuItem2 for variant 3.
     */
    public final Object entries;
    public final ResultCallback onSelect;
    /**
     * Holds a Function2 for the lists and the sheet's ActionCallback, which invoke later casts to
     * kotlin.jvm.functions.Function0.
     */
    public final Callback callback;
    public final boolean enabled;
    /**
     * Holds a Notifier for the lists and a WindowSizeClass for the menu sheet.
     */
    public final Object environment;

    /**
     * Only variants 0, 1 and 2 suit this constructor. Any higher value reaches the menu-sheet
     * branch, which expects a PublicationItem and a MenuItem2 in these slots.
     */
    public ComposeSectionLambda(androidx.compose.ui.Modifier modifier, List list, ResultCallback resultCallback, Function2 function2, boolean enabled, Notifier notifier, int changed, int variant) {
        this.variant = variant;
        this.target = modifier;
        this.entries = list;
        this.onSelect = resultCallback;
        this.callback = function2;
        this.enabled = enabled;
        this.environment = notifier;
    }

    public ComposeSectionLambda(PublicationItem publicationItem, MenuItem2 menuItem, ActionCallback actionCallback, boolean enabled, ResultCallback resultCallback, WindowSizeClass colors, int changed) {
        this.variant = 3;
        this.target = publicationItem;
        this.entries = menuItem;
        this.callback = actionCallback;
        this.enabled = enabled;
        this.onSelect = resultCallback;
        this.environment = colors;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // All three list variants pass 1 | 3072, which is 3073, and differ only in the
                // function they call.
                AppUtils.BookmarksList((androidx.compose.ui.Modifier) this.target, (List) this.entries, this.onSelect, (Function2) this.callback, this.enabled, (Notifier) this.environment, composer, b_2.I(1 | 3072));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                AnnotationUiUtils.HighlightsList((androidx.compose.ui.Modifier) this.target, (List) this.entries, this.onSelect, (Function2) this.callback, this.enabled, (Notifier) this.environment, composer, b_2.I(1 | 3072));
                return Unit.INSTANCE;
            }
            case 2: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                AnnotationUiUtils.NotesList((androidx.compose.ui.Modifier) this.target, (List) this.entries, this.onSelect, (Function2) this.callback, this.enabled, (Notifier) this.environment, composer, b_2.I(1 | 3072));
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                ((Integer) obj2).getClass();
                // The second constructor's ActionCallback must also be a Function0, and its
                // ResultCallback a Function1; otherwise these casts throw ClassCastException. The
                // flag 0 | 1 is 1.
                ReaderUiUtils.PublicationMenuSheet((PublicationItem) this.target, (MenuItem2) this.entries, (kotlin.jvm.functions.Function0) this.callback, this.enabled, (kotlin.jvm.functions.Function1) this.onSelect, (WindowSizeClass) this.environment, composer, b_2.I(0 | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
