/*
 * The left-and-right flip page mode, kept as a single shared PageModeOption with its menu label
 * and icon.
 */
package app.pager;

import com.evderio.reader.app.R;
import app.publication.util.MenuIcon;

public final class FlipPageOption extends PageModeOption {
    public static final FlipPageOption INSTANCE = new FlipPageOption("Flip left & right", new MenuIcon(0, R.drawable.ic_page_flip_16, 4));

    public FlipPageOption(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    /**
     * Equality is by class alone, and the constant hashCode stays consistent with it.
     */
    public boolean equals(Object obj) {
        return this == obj || (obj instanceof FlipPageOption);
    }

    public int hashCode() {
        return -2038545030;
    }

    public String toString() {
        return "Flip";
    }
}
