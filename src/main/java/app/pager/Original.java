/*
 * Alignment option labelled Original with the ic_alignment_original_16 icon, exposed through
 * INSTANCE. equals accepts any Original and hashCode is a constant, so all instances are
 * interchangeable in sets and maps.
 */
package app.pager;

import com.evderio.reader.app.R;

import app.publication.util.MenuIcon;

public final class Original extends AlignmentOption {
    public static final Original INSTANCE = new Original("Original", new MenuIcon(0, R.drawable.ic_alignment_original_16, 5));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Original)) {
            return false;
        }
        return true;
    }

    public Original(String str, MenuIcon menuIcon) {
        super(str, menuIcon);
    }

    @Override
    public final int hashCode() {
        return -1281662086;
    }

    @Override
    public final String toString() {
        return "Original";
    }
}
