/*
 * Final subclass of AbstractCollectionDescriptor that exposes a shared INSTANCE created with
 * argument 1.
 */
package descriptor;

public final class PolymorphicDescriptorN extends AbstractCollectionDescriptor {
    public static final PolymorphicDescriptorN INSTANCE = new PolymorphicDescriptorN(1);

    public PolymorphicDescriptorN(int i) {
        super(i);
    }
}
