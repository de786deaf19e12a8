/*
 * Stateless singleton whose only use is as a distinct reference compared by identity.
 */
package sentinel;

public final class Placeholder {
   public static final Placeholder INSTANCE = new Placeholder();
}
