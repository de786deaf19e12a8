/*
 * Builds a map from each state selector to a handler bucket. register runs builderAction on a
 * fresh HandlerBuilder and stores that builder's bucket under the selector. If the same selector
 * is registered again, its bucket is replaced but keeps its original position in the map.
 */
package app.license;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Collects a handler bucket for each state selector. */
public final class HandlerRegistryBuilder {
  public Object value = null;
  public final LinkedHashMap handlers = new LinkedHashMap(wj.d0_2.j0());
  public final ArrayList fallbacks = new ArrayList(wj.y_2.INSTANCE);

  public final void register(StateSelector stateType, kk.l_2 builderAction) {
    HandlerBuilder builder = new HandlerBuilder();
    builderAction.invoke(builder);
    HandlerBucket bucket = builder.bucket;
    this.handlers.put(stateType, bucket);
  }
}
