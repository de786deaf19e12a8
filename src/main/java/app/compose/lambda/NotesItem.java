/*
 * Defines the notes entry of a selectable menu, named "Notes" with its own MenuIcon. Any two
 * instances compare equal, because only the class is checked.
 */
package app.compose.lambda;

import app.publication.util.MenuIcon;
import com.evderio.reader.app.R;

public final class NotesItem extends SelectableItem {
    /**
     * This is the shared instance. Its MenuIcon gets 1 and 4 around the drawable.
     */
    public static final NotesItem INSTANCE = new NotesItem("Notes", new MenuIcon(1, R.drawable.ic_notes_16, 4));

    public NotesItem(String name, MenuIcon icon) {
        super(name, icon);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotesItem)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant, which matches the class-only equals.
        return -272430631;
    }

    @Override
    public String toString() {
        // The debug label differs from the displayed name "Notes".
        return "NotesSelectableItem";
    }
}
