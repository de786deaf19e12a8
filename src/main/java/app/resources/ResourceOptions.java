/*
 * Fixed settings: every field is final and set at declaration, so each instance has the same
 * values.
 */
package app.resources;

import settings.CacheMode;

public final class ResourceOptions {
  public final boolean enabled = true;
  public final boolean trimOnLowMemory = true;
  public final boolean trackFileDescriptors = true;
  public final int maxConcurrent = 4;
  public final CacheMode mode = CacheMode.RESPECT_PERFORMANCE;

  public ResourceOptions() {
  }
}
