/*
 * The scroll-up-and-down page mode, kept as a single shared PageModeOption with its label and
 * icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class ScrollPageOption extends PageModeOption {
    public static final ScrollPageOption INSTANCE = new ScrollPageOption("Scroll up & down", new MenuIcon(0, R.drawable.ic_scroll_16, 4));

    public ScrollPageOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Any ScrollPageOption equals any other, and the constant hashCode stays in line with that.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof ScrollPageOption);
    }

    public int hashCode() {
        return 1684170965;
    }

    public String toString() {
        return "ScrollUp";
    }
}
