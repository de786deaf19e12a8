package app.document;

/**
 * The companion of {@link TextNode}; it has no members of its own.
 */
public final class ClassifierDestroyCheck {
}
