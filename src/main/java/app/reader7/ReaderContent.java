/*
 * Captures every argument that ComposeUiHelpers.ReaderSettingsPanel needs, so the panel can be
 * handed around as an object and drawn later with a composer. invoke casts its first argument to
 * Composer and takes a value from androidx.compose.runtime.b_2.I. It then forwards all captured
 * fields plus the composer and that value, and returns j0_2.INSTANCE. Nothing is computed or
 * changed between construction and the call, so the panel sees exactly the constructor arguments.
 */
package app.reader7;

import app.reader.annotation.ReaderHighlightLayer;
import app.reader.state2.AccessibilitySettingsState;
import app.reader.state2.PageProgressInfo;
import app.reader.ui.ComposeUiHelpers;
import app.reader6.SelectedText;
import app.model.FileState;
import com.telnetro.readingsystem.base.ReaderView;
import kk.a_2;
import kk.p;
import data.types.j0_2;

public final class ReaderContent implements p {
    public final SelectedText navigator;
    public final app.reader6.ReaderColor bookmarks;
    public final ReaderHighlightLayer highlights;
    public final ReaderView readerView;
    public final PageProgressInfo positions;
    public final FileState progress;
    public final AccessibilitySettingsState annotations;
    public final ActionDispatcher2 startState;
    public final ActionDispatcher2 endState;
    public final a_2 onClick;
    public final boolean compact;
    public final boolean visible;

    /**
     * flags is accepted but not stored, so it has no effect on the later call.
     */
    public ReaderContent(SelectedText navigator, app.reader6.ReaderColor bookmarks, ReaderHighlightLayer highlights,
                         ReaderView readerView, PageProgressInfo positions, FileState progress,
                         AccessibilitySettingsState annotations, ActionDispatcher2 startState,
                         ActionDispatcher2 endState, a_2 onClick,
                         boolean compact, boolean visible, int flags) {
        this.navigator = navigator;
        this.bookmarks = bookmarks;
        this.highlights = highlights;
        this.readerView = readerView;
        this.positions = positions;
        this.progress = progress;
        this.annotations = annotations;
        this.startState = startState;
        this.endState = endState;
        this.onClick = onClick;
        this.compact = compact;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        // The first argument must be an androidx.compose.runtime.Composer composer. The second argument
        // is ignored.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) value;
        // The constant passed to b_2.I is fixed, so this value is the same on every call, whatever
        // the caller supplies as the second argument.
        int changed = androidx.compose.runtime.b_2.I(805306889);
        // Arguments follow constructor order. startState and endState share the type
        // ActionDispatcher2, so swapping them would still compile while wiring the wrong
        // dispatcher.
        ComposeUiHelpers.ReaderSettingsPanel(
                navigator, bookmarks, highlights, readerView, positions,
                progress, annotations, startState, endState,
                onClick, compact, visible, composer, changed);
        return j0_2.INSTANCE;
    }
}
