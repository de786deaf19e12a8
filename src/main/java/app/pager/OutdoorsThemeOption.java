/*
 * The outdoors theme entry, offered as one shared ThemeOption instance carrying its menu label and
 * icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class OutdoorsThemeOption extends ThemeOption {
    public static final OutdoorsThemeOption INSTANCE = new OutdoorsThemeOption("Outdoors", new MenuIcon(0, R.drawable.ic_outdor_16, 5));

    public OutdoorsThemeOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Type alone decides equality here, and the unchanging hashCode matches that choice.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OutdoorsThemeOption);
    }

    public int hashCode() {
        return -1327511264;
    }

    public String toString() {
        return "Outdoors";
    }
}
