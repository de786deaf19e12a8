package listener;

/**
 * A listener of page colour changes.
 */
public interface SpecListener {
}
