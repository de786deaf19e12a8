package app.resources;

/**
 * The companion of DefaultResourcePolicy; it holds no members of its own.
 */
public final class DefaultCompanion {
  public DefaultCompanion() {
  }
}
