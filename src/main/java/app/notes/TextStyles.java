/*
 * Builds three q1.b_2 holders once, in the static initialiser, and exposes them as fields on a
 * single instance. Each holder pairs a fixed integer key with an e0_2 built from its own number
 * (12, 13 or 14) and false.
 */
package app.notes;

import f3.e0_2;

public final class TextStyles {
    public static final TextStyles INSTANCE = new TextStyles();
    public static final q1.b_2 headlineStyle;
    public static final q1.b_2 bodyStyle;
    public static final q1.b_2 labelStyle;

    static {
        e0_2 headlineContent = new e0_2(12);
        headlineStyle = new q1.b_2(-1149996667, headlineContent, false);
        e0_2 bodyContent = new e0_2(13);
        bodyStyle = new q1.b_2(1146429769, bodyContent, false);
        e0_2 labelContent = new e0_2(14);
        labelStyle = new q1.b_2(-831251864, labelContent, false);
    }
}
