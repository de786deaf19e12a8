/*
 * AbstractPrimitiveDescriptor subclass whose only addition is an INSTANCE made with 1.
 */
package descriptor;

public final class PrimitiveDescriptorD extends AbstractPrimitiveDescriptor {
    public static final PrimitiveDescriptorD INSTANCE = new PrimitiveDescriptorD(1);

    public PrimitiveDescriptorD(int i) {
        super(i);
    }
}
