/*
 * NavComposeUtils value holding one long color. Equality and text go through b2.h0_2 helpers,
 * while the hash uses the raw long.
 */
package app.reader6;

import app.reader.navigation.NavComposeUtils;
import app.util.JavaHelpers;

public final class SelectedColor extends NavComposeUtils {
    public final long color;

    public SelectedColor(long color) {
        this.color = color;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedColor)) {
            return false;
        }
        SelectedColor selectedColor = (SelectedColor) obj;
        // Equality is decided by b2.h0_2.c on the two long values rather than by ==.
        if (!b2.h0_2.c(this.color, selectedColor.color)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        b2.h0_2.Companion companion = b2.h0_2.Companion;
        return Long.hashCode(this.color);
    }

    @Override
    public final String toString() {
        // The color part of the text comes from b2.h0_2.i rather than from Long.toString.
        return JavaHelpers.concat3("SelectedColor(color=", b2.h0_2.i(this.color), ")");
    }
}
