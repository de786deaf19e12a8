/*
 * Alignment option labelled Justify with the ic_justify_16 icon, exposed through INSTANCE. equals
 * accepts any Justify and hashCode is a constant, so all instances are interchangeable in sets and
 * maps.
 */
package app.pager;

import com.evderio.reader.app.R;

import app.publication.util.MenuIcon;

public final class Justify extends AlignmentOption {
    public static final Justify INSTANCE = new Justify("Justify", new MenuIcon(0, R.drawable.ic_justify_16, 5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Justify)) {
            return false;
        }
        return true;
    }

    public Justify(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    @Override
    public final int hashCode() {
        return -365479993;
    }

    @Override
    public final String toString() {
        return "Justify";
    }
}
