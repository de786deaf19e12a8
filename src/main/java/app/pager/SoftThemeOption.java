/*
 * The soft theme entry, held as one shared ThemeOption carrying its label and icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class SoftThemeOption extends ThemeOption {
    public static final SoftThemeOption INSTANCE = new SoftThemeOption("Soft", new MenuIcon(0, R.drawable.ic_soft_16, 1));

    public SoftThemeOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Any SoftThemeOption counts as equal to another, and the fixed hashCode matches.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SoftThemeOption);
    }

    public int hashCode() {
        return -938625581;
    }

    public String toString() {
        return "Soft";
    }
}
