/*
 * Captures four visibility flags and fourteen a_2 callbacks, and replays them into
 * ReaderUiKt.ReaderMenu when invoked with a composer. invoke casts its first argument to Composer
 * and never reads its second. It passes the value from androidx.compose.runtime.b_2.I(1) as the
 * last argument and returns j0_2.INSTANCE. The object holds no mutable state, so invoking it
 * repeatedly draws the same menu with the same handlers.
 */
package app.reader7;

import kk.a_2;
import kk.p;
import data.types.j0_2;

public final class ReaderScreenContent3 implements p {
    public final boolean showHeader;
    public final boolean showFooter;
    public final boolean showProgress;
    public final boolean showToolbar;
    public final a_2 onBack;
    public final a_2 onForward;
    public final a_2 onSelect;
    public final a_2 onOpen;
    public final a_2 onClose;
    public final a_2 onShare;
    public final a_2 onRetry;
    public final a_2 onMenu;
    public final a_2 onSearch;
    public final a_2 onBookmark;
    public final a_2 onZoom;
    public final a_2 onScroll;
    public final a_2 onRotate;
    public final a_2 onHelp;

    /**
     * The trailing flags parameter is not stored and does not reach the menu.
     */
    public ReaderScreenContent3(boolean showHeader, boolean showFooter, boolean showProgress,
                                boolean showToolbar, a_2 onBack,
                                a_2 onForward, a_2 onSelect,
                                a_2 onOpen, a_2 onClose,
                                a_2 onShare, a_2 onRetry,
                                a_2 onMenu, a_2 onSearch,
                                a_2 onBookmark, a_2 onZoom,
                                a_2 onScroll, a_2 onRotate,
                                a_2 onHelp, int flags) {
        this.showHeader = showHeader;
        this.showFooter = showFooter;
        this.showProgress = showProgress;
        this.showToolbar = showToolbar;
        this.onBack = onBack;
        this.onForward = onForward;
        this.onSelect = onSelect;
        this.onOpen = onOpen;
        this.onClose = onClose;
        this.onShare = onShare;
        this.onRetry = onRetry;
        this.onMenu = onMenu;
        this.onSearch = onSearch;
        this.onBookmark = onBookmark;
        this.onZoom = onZoom;
        this.onScroll = onScroll;
        this.onRotate = onRotate;
        this.onHelp = onHelp;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        // The first argument must be an androidx.compose.runtime.Composer composer. The second argument
        // plays no part.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        // b_2.I gets the same literal on every call, so this value never depends on the caller.
        int changed = androidx.compose.runtime.b_2.I(1);
        // All fourteen callbacks share the type a_2, and the four booleans share a type too.
        // Reordering any of them would compile silently but attach handlers or flags to the wrong
        // menu slots, so this order must track ReaderMenu's parameter order.
        ReaderUiKt.ReaderMenu(showHeader, showFooter, showProgress, showToolbar,
                onBack, onForward, onSelect, onOpen, onClose, onShare,
                onRetry, onMenu, onSearch, onBookmark, onZoom, onScroll,
                onRotate, onHelp, composer, changed);
        return j0_2.INSTANCE;
    }
}
