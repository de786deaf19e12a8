package lj;

import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Hilt's provider of the application context, under the name the generated graph uses. */
public final class b_2 {
  private b_2() {
  }

  public static Context a(a_2 module) {
    return ApplicationContextModule_ProvideContextFactory.provideContext(module.module);
  }
}
