package app.resources;

/**
 * The companion of MemoryTrimCallbacks; it holds no members of its own.
 */
public final class MemoryTrimCallbacksCompanion {
  public MemoryTrimCallbacksCompanion() {
  }
}
