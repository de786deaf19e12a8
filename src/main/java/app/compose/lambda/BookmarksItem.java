/*
 * Defines the bookmarks entry of a selectable menu, named "Bookmarks" with its own MenuIcon. Any
 * two instances compare equal, so only the class identifies the entry.
 */
package app.compose.lambda;

import app.publication.util.MenuIcon;
import com.evderio.reader.app.R;

public final class BookmarksItem extends SelectableItem {
    /**
     * This is the shared instance that callers are expected to use.
     */
    public static final BookmarksItem INSTANCE = new BookmarksItem("Bookmarks", new MenuIcon(2, R.drawable.ic_bookmark_16, 4));

    public BookmarksItem(String name, MenuIcon icon) {
        super(name, icon);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookmarksItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, which matches an equals that checks only the class.
        return 352681077;
    }

    @Override
    public String toString() {
        // toString returns a debug label that differs from the displayed name "Bookmarks".
        return "BookMarksSelectableItem";
    }
}
