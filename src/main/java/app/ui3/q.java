package app.ui3;

import androidx.compose.ui.unit.TextUnitKt;

/** Text sizes in their packed form. */
public final class q {
    private q() {
    }

    /** [value] in sp. */
    public static long x(int value) {
        return TextUnitKt.getSp(value);
    }

    /** A text size of [value] in the unit given by the packed [unitType] bits. */
    public static long G(long unitType, float value) {
        return unitType | (Float.floatToRawIntBits(value) & 0xFFFFFFFFL);
    }
}
