package sh;

/**
 * The service that services.ServiceFactory.createService hands out, a new one on each call; its
 * callers read nothing from it.
 */
public final class CacheConfig {
}
