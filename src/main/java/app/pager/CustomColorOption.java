/*
 * A single theme entry for custom colours, whose label and icon are stored through ThemeOption.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class CustomColorOption extends ThemeOption {
    public static final CustomColorOption INSTANCE = new CustomColorOption("Custom colors…", new MenuIcon(0, R.drawable.ic_custom_16, 4));

    public CustomColorOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Equality goes by type, so every CustomColorOption equals INSTANCE. The fixed hashCode agrees
     * with that equality.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof CustomColorOption);
    }

    public int hashCode() {
        return -528185638;
    }

    public String toString() {
        return "Custom";
    }
}
