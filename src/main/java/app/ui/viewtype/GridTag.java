/*
 * A singleton ViewType that prints as "Grid". All GridTag instances compare equal and share one
 * constant hash code, so equals and hashCode stay consistent.
 */
package app.ui.viewtype;

public final class GridTag extends ViewType {
    public static final GridTag INSTANCE = new GridTag();

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof GridTag;
    }

    @Override
    public final int hashCode() {
        return -857425871;
    }

    @Override
    public final String toString() {
        return "Grid";
    }
}
