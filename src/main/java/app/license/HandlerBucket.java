/*
 * One group of handlers. handlersByKey is a LinkedHashMap, so ActionResolver.dispatch tries its
 * selectors in insertion order.
 */
package app.license;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class HandlerBucket {
  public final ArrayList handlers = new ArrayList();
  public final ArrayList fallbacks = new ArrayList();
  public final LinkedHashMap handlersByKey = new LinkedHashMap();
}
