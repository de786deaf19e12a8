/*
 * Base type for font menu entries: it stores a label and icon once and exposes them through
 * MenuItem2's getters, which are final so subclasses supply only the values.
 */
package app.pager;

import app.publication.util.MenuIcon;
import app.publication.util.MenuItem2;

public abstract class FontOption implements MenuItem2 {
    public final MenuIcon icon;
    public final String name;

    public FontOption(String str, MenuIcon menuIcon) {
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
