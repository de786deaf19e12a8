/*
 * The dark theme entry, kept as one shared instance with its label and icon held in ThemeOption.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class DarkThemeOption extends ThemeOption {
    public static final DarkThemeOption INSTANCE = new DarkThemeOption("Dark", new MenuIcon(0, R.drawable.ic_dark_16, 1));

    public DarkThemeOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Any DarkThemeOption counts as equal, and the constant hashCode keeps hashing consistent with
     * that.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof DarkThemeOption);
    }

    public int hashCode() {
        return -939085537;
    }

    public String toString() {
        return "Dark";
    }
}
