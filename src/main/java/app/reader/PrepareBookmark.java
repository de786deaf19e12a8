/*
 * Stateless bookmark command, used through the INSTANCE singleton. Every PrepareBookmark equals
 * every other one, so hashCode returns one fixed constant to stay consistent with equals.
 */
package app.reader;

public final class PrepareBookmark extends BookmarkCommand {
    public static final PrepareBookmark INSTANCE = new PrepareBookmark();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof PrepareBookmark;
    }

    public final int hashCode() {
        return -1286725689;
    }

    public final String toString() {
        return "PrepareBookmark";
    }
}
