/*
 * Final collection descriptor that exposes one static INSTANCE made with 1.
 */
package descriptor;

public final class MapDescriptorH extends AbstractCollectionDescriptor {
    public static final MapDescriptorH INSTANCE = new MapDescriptorH(1);

    public MapDescriptorH(int i) {
        super(i);
    }
}
