package app.publication.util;

/**
 * Stateless singleton; INSTANCE is created once, when the class loads.
 */
public final class PlaceholderHolder {
   public static final PlaceholderHolder INSTANCE;

   static {
      PlaceholderHolder instance = new PlaceholderHolder();
      INSTANCE = instance;
   }
}
