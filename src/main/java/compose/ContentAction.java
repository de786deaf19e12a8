/*
 * Holds everything CursorUtil.ProgressSlider needs and draws it only when invoked with a composer,
 * so the slider can be built later by whoever calls this function. Each invoke makes the same call
 * with the same stored values and returns j0_2.INSTANCE.
 */
package compose;

import app.reader.state2.PageProgressInfo;

import app.reader.state2.SliderState;


import app.reader7.ActionDispatcher2;

import data.types.j0_2;


import kk.p;


import ui.CursorUtil;

public final class ContentAction implements p {
    public final PageProgressInfo state;
    public final SliderState spec;
    public final app.reader6.ReaderColor modifier;
    public final androidx.compose.ui.Modifier scope;
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass colors;
    public final ActionDispatcher2 onChange;
    public final boolean enabled;
    public final ActionDispatcher2 onSelect;

    public ContentAction(androidx.compose.ui.Modifier scope, PageProgressInfo state, SliderState spec, ActionDispatcher2 onChange, app.reader6.ReaderColor modifier, ActionDispatcher2 onSelect, androidx.compose.material3.windowsizeclass.WindowSizeClass colors, boolean enabled, int index) {
        this.scope = scope;
        this.state = state;
        this.spec = spec;
        this.onChange = onChange;
        this.modifier = modifier;
        this.onSelect = onSelect;
        this.colors = colors;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object first, Object second) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
        ((Integer) second).getClass();
        // The final argument is always built from the constant 1, not from second.
        CursorUtil.ProgressSlider(scope, state, spec, onChange, modifier, onSelect, colors, enabled, composer, androidx.compose.runtime.b_2.I(1));
        return j0_2.INSTANCE;
    }
}
