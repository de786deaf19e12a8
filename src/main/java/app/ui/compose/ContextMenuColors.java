/*
 * Immutable holder of five long color values for a menu: background, text and icon, plus the text
 * and icon colors for the disabled state. Equality, hashing and printing all walk the five fields
 * in declaration order, so a new field must be added to all three methods.
 */
package app.ui.compose;

import b2.h0_2;

import w.a0_2;

public final class ContextMenuColors {

    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
    public final long disabledTextColor;
    public final long disabledIconColor;

    public ContextMenuColors(long backgroundColor, long textColor, long iconColor, long disabledTextColor, long disabledIconColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
        this.disabledTextColor = disabledTextColor;
        this.disabledIconColor = disabledIconColor;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (other == null || !(other instanceof ContextMenuColors)) return false;
        ContextMenuColors that = (ContextMenuColors) other;
        if (!h0_2.c(this.backgroundColor, that.backgroundColor)) return false;
        if (!h0_2.c(this.textColor, that.textColor)) return false;
        if (!h0_2.c(this.iconColor, that.iconColor)) return false;
        if (!h0_2.c(this.disabledTextColor, that.disabledTextColor)) return false;
        return h0_2.c(this.disabledIconColor, that.disabledIconColor);
    }

    @Override
    public final int hashCode() {
        int hash = Long.hashCode(this.backgroundColor);
        int withText = a0_2.f(hash * 31, 31, this.textColor);
        int withIcon = a0_2.f(withText, 31, this.iconColor);
        int withDisabledText = a0_2.f(withIcon, 31, this.disabledTextColor);
        return Long.hashCode(this.disabledIconColor) + withDisabledText;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        a4.g_2.x(this.backgroundColor, ", textColor=", sb);
        a4.g_2.x(this.textColor, ", iconColor=", sb);
        a4.g_2.x(this.iconColor, ", disabledTextColor=", sb);
        a4.g_2.x(this.disabledTextColor, ", disabledIconColor=", sb);
        sb.append((Object) h0_2.i(this.disabledIconColor));
        sb.append(')');
        return sb.toString();
    }
}
