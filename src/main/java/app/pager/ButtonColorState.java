/*
 * Immutable colour value that pairs a packed colour with hue, saturation and brightness floats. It
 * has value-based equality and a copy helper that chooses which fields to keep from the source.
 */
package app.pager;

import colors.ColorCompanion;
import colors.ColorValue;

import hashing.HashCombiner;

public final class ButtonColorState {
    public final long color;
    public final float hue;
    public final float saturation;
    public final float brightness;

    public ButtonColorState(long color, float hue, float saturation, float brightness) {
        this.color = color;
        this.hue = hue;
        this.saturation = saturation;
        this.brightness = brightness;
    }

    public static ButtonColorState copy(ButtonColorState buttonColorState, long color, float hue, float saturation, float brightness, int mask) {
        // Each set mask bit keeps the source's field instead of the argument: bit 2 keeps hue, bit
        // 4 saturation and bit 8 brightness, while color always comes from the argument. Example:
        // mask 2 with hue 0.5, saturation 0.2 and brightness 0.9 keeps the source hue and takes
        // 0.2 and 0.9.
        float hue3 = (mask & 2) != 0 ? buttonColorState.hue : hue;
        float saturation3 = (mask & 4) != 0 ? buttonColorState.saturation : saturation;
        float brightness2 = (mask & 8) != 0 ? buttonColorState.brightness : brightness;
        // Throws NullPointerException for a null source, even when mask is 0 and no field was
        // read.
        buttonColorState.getClass();
        return new ButtonColorState(color, hue3, saturation3, brightness2);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ButtonColorState)) {
            return false;
        }
        ButtonColorState that = (ButtonColorState) other;
        if (!ColorValue.sameColor(this.color, that.color)) {
            return false;
        }
        // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0. This matches the
        // Float.hashCode calls used in hashCode.
        if (Float.compare(this.hue, that.hue) != 0) {
            return false;
        }
        if (Float.compare(this.saturation, that.saturation) != 0) {
            return false;
        }
        if (Float.compare(this.brightness, that.brightness) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        ColorCompanion companion = ColorValue.Companion;
        int combine = HashCombiner.combine(this.hue, Long.hashCode(this.color) * 31, 31);
        return Float.hashCode(this.brightness) + HashCombiner.combine(this.saturation, combine, 31);
    }

    @Override
    public final String toString() {
        return "ButtonColorState(color=" + ColorValue.format(this.color) + ", hue=" + this.hue + ", saturation="
                + this.saturation + ", brightness=" + this.brightness + ")";
    }
}
