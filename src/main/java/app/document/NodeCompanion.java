package app.document;

/**
 * The companion of {@link Node}; it holds no state.
 */
public final class NodeCompanion {
}
