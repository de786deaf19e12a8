/*
 * A shared factory whose createService builds a new CacheConfig on each call.
 */
package services;

import sh.CacheConfig;

public final class ServiceFactory {
  public static final ServiceFactory INSTANCE = new ServiceFactory();

  public final CacheConfig createService() {
    return new CacheConfig();

  }
}
