/*
 * Collection-descriptor subclass with no members of its own beyond a shared INSTANCE built with 1.
 */
package descriptor;

public final class ContextualDescriptorM extends AbstractCollectionDescriptor {
    public static final ContextualDescriptorM INSTANCE = new ContextualDescriptorM(1);

    public ContextualDescriptorM(int i) {
        super(i);
    }
}
