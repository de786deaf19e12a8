/*
 * The light theme entry, held as a single shared instance with its label and icon stored in
 * ThemeOption.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class LightThemeOption extends ThemeOption {
    public static final LightThemeOption INSTANCE = new LightThemeOption("Light", new MenuIcon(0, R.drawable.ic_light_16, 1));

    public LightThemeOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Any LightThemeOption equals any other, and the fixed hashCode keeps equal objects hashing
     * alike.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof LightThemeOption);
    }

    public int hashCode() {
        return 960735373;
    }

    public String toString() {
        return "Light";
    }
}
