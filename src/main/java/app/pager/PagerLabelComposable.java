/*
 * Captures the arguments of UiHelpers.SettingStepper (a label, a value, its bounds, and decrease
 * and increase callbacks) and repeats that call with the composer handed to invoke.
 */
package app.pager;

import app.deeplink.UiHelpers;

public final class PagerLabelComposable implements kk.p {
    public final kk.a_2 onDecrease;
    public final float value;
    public final String label;
    public final kk.a_2 onIncrease;
    public final androidx.compose.ui.Modifier modifier;
    public final float minValue;
    public final float maxValue;
    public final int changed;

    /**
     * minValue and maxValue share a type, as do onDecrease and onIncrease, so swapping either pair
     * still compiles but crosses the bounds or the buttons.
     */
    public PagerLabelComposable(androidx.compose.ui.Modifier modifier, String label, float value, float minValue, float maxValue, kk.a_2 onDecrease, kk.a_2 onIncrease, int changed) {
        this.modifier = modifier;
        this.label = label;
        this.value = value;
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.onDecrease = onDecrease;
        this.onIncrease = onIncrease;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).getClass();
        // The stored flags get their lowest bit set before b_2.I.
        int updatedChanged = androidx.compose.runtime.b_2.I(this.changed | 1);
        UiHelpers.SettingStepper(this.modifier, this.label, this.value, this.minValue, this.maxValue, this.onDecrease, this.onIncrease, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
