/*
 * Stateless singleton compared by identity only, separate from other marker instances.
 */
package sentinel;

public final class Sentinel {
   public static final Sentinel INSTANCE = new Sentinel();
}
