/*
 * Base for menu entries whose title and icon are fixed at construction and exposed through the
 * MenuItem2 getters getName and getMenuIcon.
 */
package app.chapters;

import app.publication.util.MenuIcon;
import app.publication.util.MenuItem2;

public abstract class SelectableItem implements MenuItem2 {

    public final String title;

    public final MenuIcon icon;

    public SelectableItem(String title, MenuIcon icon) {
        this.title = title;
        this.icon = icon;
    }

    @Override 
    public final String getName() {
        return title;
    }

    @Override 
    public final MenuIcon getMenuIcon() {
        return icon;
    }

}
