package app.context;

import android.app.Application;
import android.content.Context;

/**
 * Holds a {@link Context} and gives access to it and to its {@link Application}.
 */
public final class ContextHolder {
  public final Context context;

  /**
   * Stores the context as given, with no null check.
   */
  public ContextHolder(Context context) {
    this.context = context;
  }

  public Application getApplication() {
    return dagger.hilt.android.internal.Contexts.getApplication(this.context);
  }

  public Context getContext() {
    return this.context;
  }
}
