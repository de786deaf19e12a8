/*
 * AbstractTaggedDescriptor subclass whose only addition is a static INSTANCE built with 1.
 */
package descriptor;

public final class TaggedPrimitiveDescriptorV extends AbstractTaggedDescriptor {
    public static final TaggedPrimitiveDescriptorV INSTANCE = new TaggedPrimitiveDescriptorV(1);

    public TaggedPrimitiveDescriptorV(int i) {
        super(i);
    }
}
