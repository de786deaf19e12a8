/*
 * Reads one value from a ListScrollState each time it is invoked. The value depends on kind: 0
 * gives the viewport size, 1 gives the current valueState and any other kind reports whether the
 * list is scrolled.
 */
package app.chapters;

import app.functions.ActionCallback;

import lazylayout.ListScrollState;

public final class ValueSupplier implements ActionCallback {

    public final int kind;
    public final ListScrollState state;

    @Override 
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // Keeps the low 32 bits of the packed long; for example 0x0000032000000640 yields
                // 1600.
                return Integer.valueOf((int) (state.layoutInfo().viewportSize() & 0xFFFFFFFFL));
            }
            case 1: {
                return state.valueState.getValue();
            }
            default: {
                ListScrollState state = this.state;
                // True as soon as the list leaves its very top, through either an index above 0 or
                // any offset into the first item.
                return Boolean.valueOf(state.scrollPosition.getIndex() > 0 || state.scrollPosition.getScrollOffset() > 0);
            }
        }
    }

    public ValueSupplier(ListScrollState state, int i) {
        this.kind = i;
        this.state = state;
    }

}
