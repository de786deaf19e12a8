/*
 * Composable content callback that captures the reader screen's state and handlers when it is
 * built and forwards all of them to CursorUtil.ReaderScreen each time it is invoked. The composer
 * arrives as the first argument. Every value is fixed at construction, so a change needs a new
 * instance.
 */
package app.reader7;

import app.reader.StateAction;
import app.reader.state2.PageProgressInfo;
import app.reader.state2.SearchStatus;
import app.reader.state2.SliderState;
import app.search3.SearchItem;
import androidx.compose.runtime.Composer;
import callbacks.Function2;
import data.types.Unit;
import androidx.compose.material3.windowsizeclass.WindowSizeClass;
import screen.CursorUtil;

public final class ReaderScreenContent2 implements Function2 {
    public final boolean isTtsActive;
    public final app.reader6.ReaderColor contentState;
    public final boolean fullscreen;
    public final PageProgressInfo rendition;
    public final SliderState bookmarks;
    public final SearchStatus actions;
    public final SearchItem event;
    public final boolean loading;
    public final WindowSizeClass ttsResume;
    public final boolean isTtsPlaying;
    public final DocumentErrorCallback onReaderTap;
    public final DocumentErrorCallback onLongTap;
    public final ReaderState2 onTtsWordClick;
    public final ReaderState2 onSearchResultClick;
    public final DocumentErrorCallback onSearch;
    public final DocumentErrorCallback onToolbarToggle;
    public final DocumentErrorCallback onPageChanged;
    public final StateAction panelState;
    public final DocumentErrorCallback onClose;

    /**
     * Arguments are stored by position, and several fields are named differently from their
     * parameters: contentSpec goes to contentState, bottomToolbarState to bookmarks,
     * contextMenuActions to actions, selectionPopupState to event, colors to ttsResume,
     * onSelection to onSearch, onHighlightTap to onToolbarToggle and onLinkTap to onPageChanged.
     * Match them by position, not by name.
     */
    public ReaderScreenContent2(
            boolean isTtsActive, app.reader6.ReaderColor contentSpec, boolean fullscreen, PageProgressInfo rendition, SliderState bottomToolbarState,
            SearchStatus contextMenuActions, SearchItem selectionPopupState, boolean loading, WindowSizeClass colors,
            boolean isTtsPlaying, DocumentErrorCallback onReaderTap, DocumentErrorCallback onLongTap, ReaderState2 onTtsWordClick,
            ReaderState2 onSearchResultClick, DocumentErrorCallback onSelection, DocumentErrorCallback onHighlightTap,
            DocumentErrorCallback onLinkTap, StateAction panelState, DocumentErrorCallback onClose, int flags) {
        this.isTtsActive = isTtsActive;
        this.contentState = contentSpec;
        this.fullscreen = fullscreen;
        this.rendition = rendition;
        this.bookmarks = bottomToolbarState;
        this.actions = contextMenuActions;
        this.event = selectionPopupState;
        this.loading = loading;
        this.ttsResume = colors;
        this.isTtsPlaying = isTtsPlaying;
        this.onReaderTap = onReaderTap;
        this.onLongTap = onLongTap;
        this.onTtsWordClick = onTtsWordClick;
        this.onSearchResultClick = onSearchResultClick;
        this.onSearch = onSelection;
        this.onToolbarToggle = onHighlightTap;
        this.onPageChanged = onLinkTap;
        this.panelState = panelState;
        this.onClose = onClose;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The flags for ReaderScreen come from b_2.I applied to the constant 2097153, not from the
        // second argument of invoke.
        int changedFlags = androidx.compose.runtime.b_2.I(2097153);
        // Fields go to ReaderScreen in declaration order, followed by the composer and the flags.
        // Six fields are DocumentErrorCallback, two are ReaderState2 and four are boolean, so the
        // order alone decides which handler fills which slot.
        CursorUtil.ReaderScreen(this.isTtsActive, this.contentState, this.fullscreen, this.rendition, this.bookmarks, this.actions, this.event, this.loading, this.ttsResume, this.isTtsPlaying, this.onReaderTap, this.onLongTap, this.onTtsWordClick, this.onSearchResultClick, this.onSearch, this.onToolbarToggle, this.onPageChanged, this.panelState, this.onClose, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
