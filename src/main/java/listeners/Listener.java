package listeners;

/**
 * The listener type that ui2.ConfigHolder holds; callers assign an implementation and read it back.
 */
public interface Listener {
}
