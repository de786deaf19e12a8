/*
 * Base type for theme menu entries: it stores a label and icon and returns them through final
 * MenuItem2 getters, so subclasses provide only the values.
 */
package app.pager;

import app.publication.util.MenuIcon;
import app.publication.util.MenuItem2;

public abstract class ThemeOption implements MenuItem2 {
    public final MenuIcon icon;
    public final String name;

    public ThemeOption(String str, MenuIcon menuIcon) {
        this.name = str;
        this.icon = menuIcon;
    }

    @Override // app.publication.util.MenuItem2
    public final MenuIcon getMenuIcon() {
        return this.icon;
    }

    @Override // app.publication.util.MenuItem2
    public final String getName() {
        return this.name;
    }
}
