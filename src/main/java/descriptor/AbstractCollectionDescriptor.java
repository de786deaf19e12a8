/*
 * Abstract UiHelpers2 subclass that passes its int straight to the superclass constructor.
 */
package descriptor;

import app.ui3.UiHelpers2;

public abstract class AbstractCollectionDescriptor extends UiHelpers2 {
    public AbstractCollectionDescriptor(int i) {
        super(i);
    }
}
