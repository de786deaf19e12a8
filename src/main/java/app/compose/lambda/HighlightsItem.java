/*
 * Defines the highlights entry of a selectable menu, named "Highlights" with its own MenuIcon.
 * Every instance equals every other, so only the class identifies the entry.
 */
package app.compose.lambda;

import app.publication.util.MenuIcon;
import com.evderio.reader.app.R;

public final class HighlightsItem extends SelectableItem {
    /**
     * This is the shared instance. Its MenuIcon receives 3 and 4 around the drawable.
     */
    public static final HighlightsItem INSTANCE = new HighlightsItem("Highlights", new MenuIcon(3, R.drawable.ic_highlight_16, 4));

    public HighlightsItem(String name, MenuIcon icon) {
        super(name, icon);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HighlightsItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is fixed, which keeps it consistent with an equals that compares only the
        // class.
        return -647384308;
    }

    @Override
    public String toString() {
        // The debug string differs from the displayed name "Highlights".
        return "HighlightSelectableItem";
    }
}
