/*
 * A font menu entry for the dyslexia-oriented typeface, shared as one INSTANCE with a label and
 * icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class OpenDyslexicFontOption extends FontOption {
    public static final OpenDyslexicFontOption INSTANCE = new OpenDyslexicFontOption("Open Dyslexic", new MenuIcon(0, R.drawable.ic_font_open_16, 4));

    public OpenDyslexicFontOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Equality is by type, not identity, and the constant hashCode stays consistent with that
     * rule.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OpenDyslexicFontOption);
    }

    public int hashCode() {
        return 176282851;
    }

    public String toString() {
        return "Open";
    }
}
