/*
 * Alignment option labelled Left with the ic_left_16 icon, exposed through INSTANCE. equals
 * accepts any Left and hashCode is a constant, so all instances are interchangeable in sets and
 * maps.
 */
package app.pager;

import com.evderio.reader.app.R;

import app.publication.util.MenuIcon;

public final class Left extends AlignmentOption {
    public static final Left INSTANCE = new Left("Left", new MenuIcon(0, R.drawable.ic_left_16, 5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Left)) {
            return false;
        }
        return true;
    }

    public Left(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    @Override
    public final int hashCode() {
        return 173323824;
    }

    @Override
    public final String toString() {
        return "Left";
    }
}
