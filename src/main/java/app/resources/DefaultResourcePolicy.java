/*
 * Default checks for trimming by size and for file descriptor headroom. The descriptor check
 * shares throttled counters kept in FdCounter.
 */
package app.resources;

import android.os.SystemClock;

import java.io.File;

import dimension.DimensionPair;
import dimension.PxDimension;

public final class DefaultResourcePolicy implements ResourcePolicy {
  public static final DefaultCompanion Companion = new DefaultCompanion();

  @Override
  public final boolean shouldTrim(DimensionPair pair) {
    dimension.l_2 first = pair.first;
    boolean firstIsPx = first instanceof PxDimension;
    // A dimension that is not in pixels counts as Integer.MAX_VALUE, so it never blocks trimming.
    // Trimming needs both sides above 100 px; for example, 150 x 80 px gives false.
    int maxValue = Integer.MAX_VALUE;
    if ((firstIsPx ? ((PxDimension) first).px : maxValue) <= 100) return false;
    dimension.l_2 second = pair.second;
    if ((second instanceof PxDimension ? ((PxDimension) second).px : maxValue) <= 100) return false;
    return true;
  }

  @Override
  public final boolean hasFileDescriptorBudget() {
    // Recounts the open file descriptors after 30 calls or 30 seconds.
    synchronized (FdCounter.INSTANCE) {
      if (FdCounter.fdCheckCount++ >= 30 || SystemClock.uptimeMillis() > FdCounter.lastFdCheck + 30000) {
        FdCounter.fdCheckCount = 0;
        FdCounter.lastFdCheck = SystemClock.uptimeMillis();
        File file = FdCounter.FD_DIR;
        String[] strArr = file.list();
        if (strArr == null) {
          strArr = new String[0];
        }
        // An unreadable directory yields an empty list and so counts as within budget. Between
        // recounts, the last result is returned.
        FdCounter.fdLimitOk = strArr.length < 800;
      }
      return FdCounter.fdLimitOk;
    }
  }
}
