/*
 * Another AbstractTaggedDescriptor subclass, with a shared INSTANCE created from argument 1.
 */
package descriptor;

public final class TaggedPrimitiveDescriptorX extends AbstractTaggedDescriptor {
    public static final TaggedPrimitiveDescriptorX INSTANCE = new TaggedPrimitiveDescriptorX(1);

    public TaggedPrimitiveDescriptorX(int i) {
        super(i);
    }
}
