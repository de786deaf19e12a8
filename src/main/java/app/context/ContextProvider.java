/*
 * Static helper that returns the context held by a ContextHolder, first passing it to wo.a_2.n.
 */
package app.context;

import android.content.Context;

public abstract class ContextProvider implements nj.c_2 {
  public static Context requireContext(ContextHolder thisRef) {
    Context context = thisRef.getContext();
    wo.a_2.n(context);
    return context;
  }
}
