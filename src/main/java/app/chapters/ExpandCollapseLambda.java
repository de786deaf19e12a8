/*
 * One composable lambda with three behaviours, chosen by kind. Kind 0 draws an up or down arrow
 * icon labelled Collapse or Expand, depending on expanded. Kind 1 calls ReaderTheme and any other
 * kind calls KeepScreenAwake, both with the expanded flag. The one-argument constructor fixes kind
 * at 0, and the three-argument one takes kind from its last parameter.
 */
package app.chapters;

import app.config.ConfigParser;

import app.functions.Function2;

import androidx.compose.ui.graphics.painter.Painter;

import app.reader.ui.ComposeUiHelpers;

import app.ui3.AppHelpers;

import com.evderio.reader.app.R;

import data.types.Unit;

public final class ExpandCollapseLambda implements Function2 {

    public final int kind;
    public final boolean expanded;

    @Override 
    public final Object invoke(Object composer, Object changed) {
        int i = this.kind;
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        int v = ((Integer) changed).intValue();
        if (i != 0) {
            if (i != 1) {
                int x = androidx.compose.runtime.b_2.I(1);
                AppHelpers.KeepScreenAwake(this.expanded, cmp, x);
                return Unit.INSTANCE;
            }
            int x = androidx.compose.runtime.b_2.I(385);
            ComposeUiHelpers.ReaderTheme(this.expanded, cmp, x);
            return Unit.INSTANCE;
        }
        // The icon is redrawn unless the low two bits of changed equal 2 and the composer is
        // skipping. For example, changed 2 while skipping calls skipToGroupEnd to keep the earlier
        // output, but changed 3 always draws.
        boolean flag = (v & 3) != 2;
        int mask = v & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) cmp;
        if ((flag || !composerImpl.getSkipping())) {
            Painter imageVector;
            if (this.expanded) {
                // Each branch opens its own replace group with a distinct key, so the composer
                // keeps the up and down icon states apart.
                composerImpl.startReplaceGroup(-2036740421);
                imageVector = oi.a_2.a0(R.drawable.ic_up_24, composerImpl);
                composerImpl.endReplaceGroup();
            } else {
                composerImpl.startReplaceGroup(-2036737155);
                imageVector = oi.a_2.a0(R.drawable.ic_down_24, composerImpl);
                composerImpl.endReplaceGroup();
            }
            f1.k1_2.b(imageVector, this.expanded ? "Collapse" : "Expand", null, 0L, composerImpl, 0, 12);
        } else {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }

    public ExpandCollapseLambda(boolean expanded) {
        this.kind = 0;
        this.expanded = expanded;
    }

    /**
     * The last int becomes kind; the first int is not stored.
     */
    public ExpandCollapseLambda(boolean expanded, int i, int i2) {
        this.kind = i2;
        this.expanded = expanded;
    }

}
