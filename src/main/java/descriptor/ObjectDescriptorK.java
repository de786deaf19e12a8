/*
 * Final AbstractCollectionDescriptor subclass with a static INSTANCE constructed from 1.
 */
package descriptor;

public final class ObjectDescriptorK extends AbstractCollectionDescriptor {
    public static final ObjectDescriptorK INSTANCE = new ObjectDescriptorK(1);

    public ObjectDescriptorK(int i) {
        super(i);
    }
}
