/*
 * Final tagged descriptor that keeps one static INSTANCE, constructed by passing 1 upward.
 */
package descriptor;

public final class TaggedPrimitiveDescriptorW extends AbstractTaggedDescriptor {
    public static final TaggedPrimitiveDescriptorW INSTANCE = new TaggedPrimitiveDescriptorW(1);

    public TaggedPrimitiveDescriptorW(int i) {
        super(i);
    }
}
