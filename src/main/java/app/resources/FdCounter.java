/*
 * Shared counters for the file descriptor check, guarded by locking INSTANCE. fdCheckCount starts
 * at 30 so the first check recounts at once.
 */
package app.resources;

import android.os.SystemClock;

import java.io.File;

public final class FdCounter {
  public static final FdCounter INSTANCE = new FdCounter();
  public static final File FD_DIR = new File("/proc/self/fd");
  public static int fdCheckCount = 30;
  public static long lastFdCheck = SystemClock.uptimeMillis();
  public static boolean fdLimitOk = true;
}
