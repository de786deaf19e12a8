/*
 * Defines the menu entry titled "About this ebook" as a SelectableItem. Equality depends only on
 * its type, so every AboutBookItem equals every other one, and all of them share one fixed hash
 * code.
 */
package app.chapters;

import app.publication.util.MenuIcon;

import com.evderio.reader.app.R;

public final class AboutBookItem extends SelectableItem {

    public static final AboutBookItem INSTANCE = new AboutBookItem("About this ebook", new MenuIcon(1, R.drawable.ic_info_16, 4));

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Title and icon are never compared, so two AboutBookItems built with different arguments
        // still count as equal.
        if (!(other instanceof AboutBookItem)) {
            return false;
        }

        return true;
    }

    @Override 
    public final int hashCode() {
        // A constant hash keeps hashCode consistent with equals, since all instances are equal.
        return 1419502692;
    }

    @Override 
    public final String toString() {
        return "AboutBookSelectableItem";
    }

    public AboutBookItem(String title, MenuIcon icon) {
        super(title, icon);
    }

}
