/*
 * Defers a labeled slider call until a composer is available: invoke forwards the stored modifier,
 * tag, label, slider state, two handlers, color scheme, duration, reader color and enabled flag to
 * one of two CursorUtil functions. The choice is fixed at construction in index: 0 draws
 * PrimaryLabeledSlider and any other value SecondaryLabeledSlider.
 */
package compose;

import app.reader.state2.SliderState;



import app.reader7.ActionDispatcher2;

import data.types.j0_2;

import kk.p;


import ui.CursorUtil;

public final class RenderAction implements p {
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
    public final boolean enabled;
    public final int changed;

    /**
     * Picked when the color scheme and duration come before the reader color; it sets index to 0,
     * so invoke draws the primary slider. The two constructors differ only in this order, so
     * swapping those arguments at a call site switches which slider appears.
     */
    public RenderAction(androidx.compose.ui.Modifier scope, String tag, String label, SliderState spec, ActionDispatcher2 onStart, ActionDispatcher2 onEnd, androidx.compose.material3.ColorScheme style, long durationMs, app.reader6.ReaderColor modifier, boolean enabled, int changed) {
        this.index = 0;
        this.scope = scope;
        this.tag = tag;
        this.label = label;
        this.spec = spec;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.style = style;
        this.durationMs = durationMs;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changed = changed;
    }

    /**
     * Picked when the reader color comes before the color scheme and duration; index 1 sends
     * invoke to the default branch and the secondary slider.
     */
    public RenderAction(androidx.compose.ui.Modifier scope, String tag, String label, SliderState spec, ActionDispatcher2 onStart, ActionDispatcher2 onEnd, app.reader6.ReaderColor modifier, androidx.compose.material3.ColorScheme style, long durationMs, boolean enabled, int changed) {
        this.index = 1;
        this.scope = scope;
        this.tag = tag;
        this.label = label;
        this.spec = spec;
        this.onStart = onStart;
        this.onEnd = onEnd;
        this.modifier = modifier;
        this.style = style;
        this.durationMs = durationMs;
        this.enabled = enabled;
        this.changed = changed;
    }

    @Override
    public Object invoke(Object first, Object second) {
        return switch (index) {
            case 0 -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                CursorUtil.PrimaryLabeledSlider(androidx.compose.runtime.b_2.I(this.changed | 1), this.durationMs, composer, style, this.tag, this.label, modifier, onStart, onEnd, spec, scope, enabled);
                yield j0_2.INSTANCE;
            }
            default -> {
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
                ((Integer) second).getClass();
                CursorUtil.SecondaryLabeledSlider(androidx.compose.runtime.b_2.I(this.changed | 1), this.durationMs, composer, style, this.tag, this.label, modifier, onStart, onEnd, spec, scope, enabled);
                yield j0_2.INSTANCE;
            }
        };
    }
}
