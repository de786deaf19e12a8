/*
 * The simple font entry, offered as one shared FontOption instance with its label and icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class SimpleFontOption extends FontOption {
    public static final SimpleFontOption INSTANCE = new SimpleFontOption("Simple", new MenuIcon(0, R.drawable.ic_font_simple_16, 4));

    public SimpleFontOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Equality is by class, so the hashCode is a single constant shared by all instances.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof SimpleFontOption);
    }

    public int hashCode() {
        return 2012390923;
    }

    public String toString() {
        return "Simple";
    }
}
