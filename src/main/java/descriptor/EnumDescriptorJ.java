/*
 * Adds nothing to AbstractCollectionDescriptor except a static INSTANCE created with argument 1.
 */
package descriptor;

public final class EnumDescriptorJ extends AbstractCollectionDescriptor {
    public static final EnumDescriptorJ INSTANCE = new EnumDescriptorJ(1);

    public EnumDescriptorJ(int i) {
        super(i);
    }
}
