/*
 * Defines the menu entry titled "Chapters" as a SelectableItem. Equality depends only on its type,
 * so any two ChaptersItem objects are equal and share one constant hash code.
 */
package app.chapters;

import app.publication.util.MenuIcon;

import com.evderio.reader.app.R;

public final class ChaptersItem extends SelectableItem {

    public static final ChaptersItem INSTANCE = new ChaptersItem("Chapters", new MenuIcon(0, R.drawable.ic_chapters_16, 4));

    @Override 
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        // Only the type is checked, so the title and icon passed to the constructor never affect
        // equality.
        if (!(other instanceof ChaptersItem)) {
            return false;
        }

        return true;
    }

    @Override 
    public final int hashCode() {
        // A constant hash matches the type-only equals, so equal items always hash alike.
        return -1047741142;
    }

    @Override 
    public final String toString() {
        return "ChaptersSelectableItem";
    }

    public ChaptersItem(String title, MenuIcon icon) {
        super(title, icon);
    }

}
