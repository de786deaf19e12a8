/*
 * Provides a static INSTANCE of this AbstractCollectionDescriptor subclass, built with 1.
 */
package descriptor;

public final class ListDescriptorG extends AbstractCollectionDescriptor {
    public static final ListDescriptorG INSTANCE = new ListDescriptorG(1);

    public ListDescriptorG(int i) {
        super(i);
    }
}
