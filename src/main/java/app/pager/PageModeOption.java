/*
 * Base type for page-mode menu entries: it keeps a label and icon and serves them through final
 * MenuItem2 getters, so subclasses only pass values up.
 */
package app.pager;

import app.publication.util.MenuIcon;
import app.publication.util.MenuItem2;

public abstract class PageModeOption implements MenuItem2 {
    public final MenuIcon icon;
    public final String name;

    public PageModeOption(String str, MenuIcon menuIcon) {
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
