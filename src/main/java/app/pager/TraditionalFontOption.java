/*
 * The traditional font entry, kept as a single shared FontOption instance with its menu label and
 * icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class TraditionalFontOption extends FontOption {
    public static final TraditionalFontOption INSTANCE = new TraditionalFontOption("Traditional", new MenuIcon(0, R.drawable.ic_font_traditional_16, 4));

    public TraditionalFontOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Instances are equal whenever the other object is a TraditionalFontOption. The hashCode is
     * therefore one constant.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof TraditionalFontOption);
    }

    public int hashCode() {
        return -517830418;
    }

    public String toString() {
        return "Traditional";
    }
}
