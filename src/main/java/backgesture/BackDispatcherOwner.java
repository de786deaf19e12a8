/*
 * Exposes the BackDispatcher owned by the implementing object.
 */
package backgesture;

public interface BackDispatcherOwner {
    BackDispatcher getBackDispatcher();
}
