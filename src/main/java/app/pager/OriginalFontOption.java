/*
 * The font entry that leaves the publication's own font in use, kept as one shared FontOption
 * instance.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class OriginalFontOption extends FontOption {
    public static final OriginalFontOption INSTANCE = new OriginalFontOption("Original", new MenuIcon(0, R.drawable.ic_font_original_16, 4));

    public OriginalFontOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Every OriginalFontOption equals every other, so the hashCode is a single constant.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof OriginalFontOption);
    }

    public int hashCode() {
        return 2065779690;
    }

    public String toString() {
        return "Original";
    }
}
