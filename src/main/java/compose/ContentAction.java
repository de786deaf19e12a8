package compose;

import app.reader.state2.PageProgressInfo;

import app.reader.state2.SliderState;

import app.reader6.ContentSpec;

import app.reader7.ActionDispatcher2;

import data.types.j0_2;

import i1.d_2;

import kk.p;

import u1.r_2;

import ui.CursorUtil;

public final class ContentAction implements p {
    public final PageProgressInfo state;
    public final SliderState spec;
    public final ContentSpec modifier;
    public final r_2 scope;
    public final d_2 colors;
    public final ActionDispatcher2 onChange;
    public final boolean enabled;
    public final ActionDispatcher2 onSelect;

    public ContentAction(r_2 scope, PageProgressInfo state, SliderState spec, ActionDispatcher2 onChange, ContentSpec modifier, ActionDispatcher2 onSelect, d_2 colors, boolean enabled, int index) {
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
        // first must be the composer and second a non-null Integer, else the casts throw; the
        // Integer itself is ignored.
        androidx.compose.runtime.p composer = (androidx.compose.runtime.p) first;
        ((Integer) second).getClass();
        // Always passes the constant 1 here, whatever the constructor received.
        CursorUtil.ProgressSlider(scope, state, spec, onChange, modifier, onSelect, colors, enabled, composer, androidx.compose.runtime.b_2.I(1));
        return j0_2.INSTANCE;
    }
}
