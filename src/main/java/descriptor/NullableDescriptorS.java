/*
 * Extends UiHelpers2 directly rather than an abstract descriptor base, and keeps a shared INSTANCE
 * built with 1.
 */
package descriptor;

import app.ui3.UiHelpers2;

public final class NullableDescriptorS extends UiHelpers2 {
    public static final NullableDescriptorS INSTANCE = new NullableDescriptorS(1);

    public NullableDescriptorS(int i) {
        super(i);
    }
}
