/*
 * Shared size and color constants for the context menu. ContextMenuContent reads textSpacing and
 * borderWidth from here.
 */
package app.ui.compose;

import j3.b0_2;

import app.ui3.q;

public final class ContextMenuDefaults {

    public static final ContextMenuDefaults INSTANCE = new ContextMenuDefaults();

    public static final float minWidth = 112;
    public static final float maxWidth = 280;
    public static final float itemHeight = 48;
    public static final float dividerThickness = 3;
    public static final float iconSpacing = 4;
    public static final androidx.compose.ui.Alignment.Vertical shape = u1.c_2.l;
    /**
     * An int count, unlike the float dimensions around it.
     */
    public static final int maxItems = 5;
    public static final float horizontalPadding = 12;
    public static final float verticalPadding = 8;
    public static final float iconPadding = 24;
    public static final float borderWidth = 1;
    /**
     * Aliases verticalPadding, so textSpacing is also 8.
     */
    public static final float textSpacing = verticalPadding;
    public static final long labelTextSize = q.x(14);
    public static final androidx.compose.ui.text.font.FontWeight labelTextStyle = b0_2.h;
    public static final long labelColor = q.x(20);
    public static final long disabledLabelColor = q.G(4294967296L, 0.1f);
}
