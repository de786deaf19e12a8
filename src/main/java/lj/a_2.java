/*
 * Builds Hilt's ApplicationContextModule from a context and reads the Application and the Context
 * back out of it through Hilt's provider factories.
 */
package lj;

import android.app.Application;
import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

/** Hilt's application context module, under the name the generated graph uses. */
public final class a_2 {
  /**
   * Package-private so that b_2 can read the same module.
   */
  final ApplicationContextModule module;

  public a_2(Context context) {
    this.module = new ApplicationContextModule(context);
  }

  public Application a() {
    return ApplicationContextModule_ProvideApplicationFactory.provideApplication(module);
  }

  /**
   * Returns the context the module was built with.
   */
  public Context b() {
    return ApplicationContextModule_ProvideContextFactory.provideContext(module);
  }
}
