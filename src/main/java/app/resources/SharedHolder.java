/*
 * Static slot for one DiskCacheHandle, shared by all callers and null until assigned.
 */
package app.resources;

import app.disk.DiskCacheHandle;

public final class SharedHolder {
  public static DiskCacheHandle instance;

  public static final SharedHolder INSTANCE = new SharedHolder();
}
