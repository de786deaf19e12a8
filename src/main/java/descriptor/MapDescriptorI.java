/*
 * Another AbstractCollectionDescriptor subclass whose INSTANCE is created with argument 1.
 */
package descriptor;

public final class MapDescriptorI extends AbstractCollectionDescriptor {
    public static final MapDescriptorI INSTANCE = new MapDescriptorI(1);

    public MapDescriptorI(int i) {
        super(i);
    }
}
