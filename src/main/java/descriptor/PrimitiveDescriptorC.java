/*
 * Final AbstractPrimitiveDescriptor subclass providing a static INSTANCE built with 1.
 */
package descriptor;

public final class PrimitiveDescriptorC extends AbstractPrimitiveDescriptor {
    public static final PrimitiveDescriptorC INSTANCE = new PrimitiveDescriptorC(1);

    public PrimitiveDescriptorC(int i) {
        super(i);
    }
}
