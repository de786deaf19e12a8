/*
 * Base for menu entries that satisfy MenuItem2, returning the title and icon fixed at construction
 * from getName and getMenuIcon.
 */
package app.compose.lambda;

import app.publication.util.MenuIcon;
import app.publication.util.MenuItem2;

public abstract class SelectableItem implements MenuItem2 {
    public final MenuIcon icon;
    public final String title;

    public SelectableItem(String title, MenuIcon icon) {
        this.icon = icon;
        this.title = title;
    }

    @Override
    public final MenuIcon getMenuIcon() {
        return this.icon;
    }

    @Override
    public final String getName() {
        return this.title;
    }
}
