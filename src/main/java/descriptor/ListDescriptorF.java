/*
 * Final AbstractCollectionDescriptor subclass offering a ready INSTANCE constructed with 1.
 */
package descriptor;

public final class ListDescriptorF extends AbstractCollectionDescriptor {
    public static final ListDescriptorF INSTANCE = new ListDescriptorF(1);

    public ListDescriptorF(int i) {
        super(i);
    }
}
