/*
 * Final AbstractTaggedDescriptor subclass that exposes a shared INSTANCE created with argument 1.
 */
package descriptor;

public final class TaggedPrimitiveDescriptorU extends AbstractTaggedDescriptor {
    public static final TaggedPrimitiveDescriptorU INSTANCE = new TaggedPrimitiveDescriptorU(1);

    public TaggedPrimitiveDescriptorU(int i) {
        super(i);
    }
}
