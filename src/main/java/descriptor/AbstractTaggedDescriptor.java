/*
 * Abstract base for the tagged descriptors whose constructor just forwards the int to UiHelpers2.
 */
package descriptor;

import app.ui3.UiHelpers2;

public abstract class AbstractTaggedDescriptor extends UiHelpers2 {
    public AbstractTaggedDescriptor(int i) {
        super(i);
    }
}
