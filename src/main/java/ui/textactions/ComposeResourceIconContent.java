/*
 * Callback that repeats TextActionComposables.drawToolbarIcon with a stored attribute, color and
 * flags, and both kinds make the same call. drawToolbarIcon stores kind 0 when the attribute
 * resolves to no resource and kind 1 after drawing.
 */
package ui.textactions;

import androidx.compose.runtime.b_2;

import data.types.Unit;

import functions.Function2;

public final class ComposeResourceIconContent implements Function2 {
    public final int kind;
    public final int attrRes;
    public final long color;
    public final int flags;

    /**
     * Argument order differs from field order: i is attrRes, i2 is flags, i3 is kind and j is
     * color.
     */
    public ComposeResourceIconContent(int i, int i2, int i3, long j) {
        this.kind = i3;
        this.attrRes = i;
        this.color = j;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                int i2 = b_2.I(this.flags | 1);
                TextActionComposables.drawToolbarIcon(this.attrRes, this.color, pVar, i2);
                return Unit.INSTANCE;
            default:
                int i3 = b_2.I(this.flags | 1);
                TextActionComposables.drawToolbarIcon(this.attrRes, this.color, pVar, i3);
                return Unit.INSTANCE;
        }
    }
}
