/*
 * Holds a fixed set of spacing, button and corner-radius sizes with value-style equality, hashing
 * and printing. The sole constructor takes no arguments and sets every final field to a constant,
 * so all instances carry the same 18 values, compare equal and hash alike. toString formats each
 * field with FloatUtils.toDpString.
 */
package app.ui.theme;

import unit.FloatUtils;

import app.util.HashCombiner;

public final class Dimensions {
    /**
     * Fields are declared in alphabetical order, but the constructor, equals, hashCode and
     * toString all go from defaultSpace through cornerRadiusLarge.
     */
    public final float cornerRadiusExtraSmall;
    public final float cornerRadiusLarge;
    public final float cornerRadiusMedium;
    public final float cornerRadiusSemiLarge;
    public final float cornerRadiusSmall;
    public final float cornerRadiusTiny;
    public final float defaultButton;
    public final float defaultSpace;
    public final float spaceExtraLarge;
    public final float spaceExtraSmall;
    public final float spaceExtremelyLarge;
    public final float spaceLarge;
    public final float spaceMedium;
    public final float spaceMediumLarge;
    public final float spaceSemiLarge;
    public final float spaceSemiMedium;
    public final float spaceSmall;
    public final float spaceTiny;

    public Dimensions() {
        // Spacing steps grow 0, 2, 4, 8, 12, 16, 24, 32, 48, 64, 72, with defaultSpace as the zero
        // step.
        this.defaultSpace = 0;
        this.spaceTiny = 2;
        this.spaceExtraSmall = 4;
        this.spaceSmall = 8;
        this.spaceSemiMedium = 12;
        this.spaceMedium = 16;
        this.spaceSemiLarge = 24;
        this.spaceLarge = 32;
        this.spaceMediumLarge = 48;
        this.spaceExtraLarge = 64;
        this.spaceExtremelyLarge = 72;
        this.defaultButton = 56;
        // Corner radii run 4, 8, 12, 24, 28, 35; cornerRadiusTiny and cornerRadiusExtraSmall equal
        // spaceExtraSmall and spaceSmall but are separate fields, so changing one leaves the other
        // as it is.
        this.cornerRadiusTiny = 4;
        this.cornerRadiusExtraSmall = 8;
        this.cornerRadiusSmall = 12;
        this.cornerRadiusMedium = 24;
        this.cornerRadiusSemiLarge = 28;
        this.cornerRadiusLarge = 35;
    }

    /**
     * Only spaceMedium and spaceSemiLarge have getters; other sizes are read through the public
     * fields.
     */
    public final float getSpaceMedium() {
        return this.spaceMedium;
    }

    public final float getSpaceSemiLarge() {
        return this.spaceSemiLarge;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Dimensions)) {
            return false;
        }
        Dimensions dimensions = (Dimensions) obj;
        // All 18 fields must match under FloatUtils.isEqual, and the chain stops at the first
        // mismatch.
        return FloatUtils.isEqual(this.defaultSpace, dimensions.defaultSpace) && FloatUtils.isEqual(this.spaceTiny, dimensions.spaceTiny) && FloatUtils.isEqual(this.spaceExtraSmall, dimensions.spaceExtraSmall) && FloatUtils.isEqual(this.spaceSmall, dimensions.spaceSmall) && FloatUtils.isEqual(this.spaceSemiMedium, dimensions.spaceSemiMedium) && FloatUtils.isEqual(this.spaceMedium, dimensions.spaceMedium) && FloatUtils.isEqual(this.spaceSemiLarge, dimensions.spaceSemiLarge) && FloatUtils.isEqual(this.spaceLarge, dimensions.spaceLarge) && FloatUtils.isEqual(this.spaceMediumLarge, dimensions.spaceMediumLarge) && FloatUtils.isEqual(this.spaceExtraLarge, dimensions.spaceExtraLarge) && FloatUtils.isEqual(this.spaceExtremelyLarge, dimensions.spaceExtremelyLarge) && FloatUtils.isEqual(this.defaultButton, dimensions.defaultButton) && FloatUtils.isEqual(this.cornerRadiusTiny, dimensions.cornerRadiusTiny) && FloatUtils.isEqual(this.cornerRadiusExtraSmall, dimensions.cornerRadiusExtraSmall) && FloatUtils.isEqual(this.cornerRadiusSmall, dimensions.cornerRadiusSmall) && FloatUtils.isEqual(this.cornerRadiusMedium, dimensions.cornerRadiusMedium) && FloatUtils.isEqual(this.cornerRadiusSemiLarge, dimensions.cornerRadiusSemiLarge) && FloatUtils.isEqual(this.cornerRadiusLarge, dimensions.cornerRadiusLarge);
    }

    @Override
    public final int hashCode() {
        // The hash is built inside out: Float.hashCode(defaultSpace) * 31 is the seed, each nested
        // combine folds in the next field passing 31, from spaceTiny out to cornerRadiusSemiLarge,
        // and Float.hashCode(cornerRadiusLarge) is added last. A new field must go both here and
        // in equals so equal objects keep hashing alike.
        return Float.hashCode(this.cornerRadiusLarge) + HashCombiner.combine(this.cornerRadiusSemiLarge, HashCombiner.combine(this.cornerRadiusMedium, HashCombiner.combine(this.cornerRadiusSmall, HashCombiner.combine(this.cornerRadiusExtraSmall, HashCombiner.combine(this.cornerRadiusTiny, HashCombiner.combine(this.defaultButton, HashCombiner.combine(this.spaceExtremelyLarge, HashCombiner.combine(this.spaceExtraLarge, HashCombiner.combine(this.spaceMediumLarge, HashCombiner.combine(this.spaceLarge, HashCombiner.combine(this.spaceSemiLarge, HashCombiner.combine(this.spaceMedium, HashCombiner.combine(this.spaceSemiMedium, HashCombiner.combine(this.spaceSmall, HashCombiner.combine(this.spaceExtraSmall, HashCombiner.combine(this.spaceTiny, Float.hashCode(this.defaultSpace) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        String dpString = FloatUtils.toDpString(this.defaultSpace);
        String dpString2 = FloatUtils.toDpString(this.spaceTiny);
        String dpString3 = FloatUtils.toDpString(this.spaceExtraSmall);
        String dpString4 = FloatUtils.toDpString(this.spaceSmall);
        String dpString5 = FloatUtils.toDpString(this.spaceSemiMedium);
        String dpString6 = FloatUtils.toDpString(this.spaceMedium);
        String dpString7 = FloatUtils.toDpString(this.spaceSemiLarge);
        String dpString8 = FloatUtils.toDpString(this.spaceLarge);
        String dpString9 = FloatUtils.toDpString(this.spaceMediumLarge);
        String dpString10 = FloatUtils.toDpString(this.spaceExtraLarge);
        String dpString11 = FloatUtils.toDpString(this.spaceExtremelyLarge);
        String dpString12 = FloatUtils.toDpString(this.defaultButton);
        String dpString13 = FloatUtils.toDpString(this.cornerRadiusTiny);
        String dpString14 = FloatUtils.toDpString(this.cornerRadiusExtraSmall);
        String dpString15 = FloatUtils.toDpString(this.cornerRadiusSmall);
        String dpString16 = FloatUtils.toDpString(this.cornerRadiusMedium);
        String dpString17 = FloatUtils.toDpString(this.cornerRadiusSemiLarge);
        String dpString18 = FloatUtils.toDpString(this.cornerRadiusLarge);
        // Labels run one ahead of their values: each appendPair call takes value, label, value,
        // then the label for the next value, so the chain alternates without gaps. The first label
        // is default=, not defaultSpace=.
        StringBuilder builder = HashCombiner.startBuilder("Dimensions(default=", dpString, ", spaceTiny=", dpString2, ", spaceExtraSmall=");
        HashCombiner.appendPair(builder, dpString3, ", spaceSmall=", dpString4, ", spaceSemiMedium=");
        HashCombiner.appendPair(builder, dpString5, ", spaceMedium=", dpString6, ", spaceSemiLarge=");
        HashCombiner.appendPair(builder, dpString7, ", spaceLarge=", dpString8, ", spaceMediumLarge=");
        HashCombiner.appendPair(builder, dpString9, ", spaceExtraLarge=", dpString10, ", spaceExtremelyLarge=");
        HashCombiner.appendPair(builder, dpString11, ", defaultButton=", dpString12, ", cornerRadiusTiny=");
        HashCombiner.appendPair(builder, dpString13, ", cornerRadiusExtraSmall=", dpString14, ", cornerRadiusSmall=");
        HashCombiner.appendPair(builder, dpString15, ", cornerRadiusMedium=", dpString16, ", cornerRadiusSemiLarge=");
        // The last two values fall outside the pairs, so they and the closing parenthesis are
        // appended directly.
        builder.append(dpString17);
        builder.append(", cornerRadiusLarge=");
        builder.append(dpString18);
        builder.append(")");
        return builder.toString();
    }
}
