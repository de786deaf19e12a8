/*
 * Alignment option labelled Right with the ic_right_16 icon, exposed through INSTANCE. equals
 * accepts any Right and hashCode is a constant, so all instances are interchangeable in sets and
 * maps.
 */
package app.pager;

import com.evderio.reader.app.R;

import app.publication.util.MenuIcon;

public final class Right extends AlignmentOption {
    public static final Right INSTANCE = new Right("Right", new MenuIcon(0, R.drawable.ic_right_16, 5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Right)) {
            return false;
        }
        return true;
    }

    public Right(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    @Override
    public final int hashCode() {
        return 1083732243;
    }

    @Override
    public final String toString() {
        return "Right";
    }
}
