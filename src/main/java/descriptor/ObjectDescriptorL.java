/*
 * AbstractCollectionDescriptor subclass whose only addition is an INSTANCE built with 1.
 */
package descriptor;

public final class ObjectDescriptorL extends AbstractCollectionDescriptor {
    public static final ObjectDescriptorL INSTANCE = new ObjectDescriptorL(1);

    public ObjectDescriptorL(int i) {
        super(i);
    }
}
