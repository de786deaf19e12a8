/*
 * Base type for alignment menu choices. Subclasses pass a label and a MenuIcon to the constructor,
 * and the MenuItem2 getters return them unchanged.
 */
package app.pager;

import app.publication.util.MenuIcon;

import app.publication.util.MenuItem2;

public abstract class AlignmentOption implements MenuItem2 {
    public final MenuIcon icon;
    public final String label;

    @Override
    public final MenuIcon getMenuIcon() {
        return this.icon;
    }

    @Override
    public final String getName() {
        return this.label;
    }

    public AlignmentOption(String str, MenuIcon menuIcon) {
        this.label = str;
        this.icon = menuIcon;
    }
}
