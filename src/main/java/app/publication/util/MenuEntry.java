/*
 * Interface for a menu entry that exposes a name, an int icon and a long tint.
 */
package app.publication.util;

public interface MenuEntry {
   String getName();

   int getIcon();

   long getTint();
}
