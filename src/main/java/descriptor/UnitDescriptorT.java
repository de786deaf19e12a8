/*
 * Like NullableDescriptorS, extends UiHelpers2 directly and exposes an INSTANCE built with 1.
 */
package descriptor;

import app.ui3.UiHelpers2;

public final class UnitDescriptorT extends UiHelpers2 {
    public static final UnitDescriptorT INSTANCE = new UnitDescriptorT(1);

    public UnitDescriptorT(int i) {
        super(i);
    }
}
