/*
 * Interface for a menu item that supplies a display name and a MenuIcon.
 */
package app.publication.util;

public interface MenuItem2 {
   String getName();

   MenuIcon getMenuIcon();
}
