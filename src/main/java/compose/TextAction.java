/*
 * Stores the arguments for CursorUtil.LabeledSlider and replays them each time it is invoked with
 * a composer, returning j0_2.INSTANCE. The constructor only stores values and draws nothing.
 */
package compose;

import app.reader.state2.SliderState;



import app.reader7.ActionDispatcher2;

import data.types.j0_2;

import kk.p;


import ui.CursorUtil;

public final class TextAction implements p {
    public final SliderState spec;
    public final app.reader6.ReaderColor modifier;
    public final androidx.compose.ui.Modifier scope;
    public final String tag;
    public final String label;
    public final ActionDispatcher2 onStart;
    public final ActionDispatcher2 onEnd;
    public final int index;
    public final androidx.compose.material3.ColorScheme style;
    public final long durationMs;

    public TextAction(androidx.compose.ui.Modifier scope, String tag, String label, SliderState spec, ActionDispatcher2 onStart, ActionDispatcher2 onEnd, androidx.compose.material3.ColorScheme style, long durationMs, app.reader6.ReaderColor modifier, int index) {
        this.scope = scope;
        this.tag = tag;
        this.label = label;
        this.spec = spec;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.style = style;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.index = index;
    }

    @Override
    public Object invoke(Object first, Object second) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
        ((Integer) second).getClass();
        // The flags come from the stored index with bit 0 forced on, so an index of 4 is passed as
        // 5 and 5 stays 5.
        CursorUtil.LabeledSlider(scope, tag, label, spec, onStart, onEnd, style, durationMs, modifier, composer, androidx.compose.runtime.b_2.I(this.index | 1));
        return j0_2.INSTANCE;
    }
}
