/*
 * Repeats ReaderStateHolder.applyScreenBrightness with a stored brightness and flag word, using
 * the composer handed to invoke.
 */
package app.pager;

public final class PagerSizeComposable implements kk.p {
    public final int mode;
    public final ReaderStateHolder holder;
    public final float brightness;
    public final int changed;

    public PagerSizeComposable(ReaderStateHolder holder, float brightness, int changed, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.brightness = brightness;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)composerArg;
        ((Integer)changedArg).intValue();
        // The second argument was only unboxed, so null or a non-Integer throws first. Both
        // branches make the same call, with the stored flags' lowest bit set before b_2.I, so the
        // stored mode does not change what invoke does.
        switch (this.mode) {
            default: {
                int updatedChanged = androidx.compose.runtime.b_2.I(1 | this.changed);
                this.holder.applyScreenBrightness(this.brightness, composer, updatedChanged);
                return vj.j0_2.INSTANCE;
            }
            case 0: 
        }
        int updatedChanged = androidx.compose.runtime.b_2.I(1 | this.changed);
        this.holder.applyScreenBrightness(this.brightness, composer, updatedChanged);
        return vj.j0_2.INSTANCE;
    }
}
