/*
 * Maps an Integer index to the index plus the offset doubled and truncated to int. For example,
 * offset 1.75 with index 4 gives 4 + 3 = 7. A non-Integer argument throws ClassCastException.
 */
package app.reader7;

import callbacks.ResultCallback;

public final class OffsetAddingFunction implements ResultCallback {
    public final float offset;

    public OffsetAddingFunction(float offset) {
        this.offset = offset;
    }

    @Override
    public final Object invoke(Object index) {
        return Integer.valueOf(((Integer) index).intValue() + ((int) (this.offset * 2)));
    }
}
