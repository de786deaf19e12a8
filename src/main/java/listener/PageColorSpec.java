package listener;

/**
 * The page colour change a SpecListener is told about.
 */
public interface PageColorSpec {
}
