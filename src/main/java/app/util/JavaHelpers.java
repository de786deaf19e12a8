package app.util;

import org.json.JSONObject;

/**
 * String building, hashing and error helpers that the Java and Kotlin classes share.
 */
public final class JavaHelpers {
    private JavaHelpers() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(StringBuilder sb, Object value, String end) {
        return sb.append(value).append(end).toString();
    }

    public static String concat3(String prefix, Object value, String suffix) {
        return prefix + value + suffix;
    }

    public static String buildStringWithInt(int value, String prefix, String suffix) {
        return prefix + value + suffix;
    }

    /** Appends value and the closing character to sb and returns the whole text. */
    public static String appendAndBuild(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendAndToString(StringBuilder sb, Object value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendIntChar(StringBuilder sb, int value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendBoolChar(StringBuilder sb, boolean value, char end) {
        return sb.append(value).append(end).toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String first, String second) {
        return sb.append(first).append(second).toString();
    }

    /** Adds the hash of value to hash and multiplies by multiplier, for the next field. */
    public static int combineDoubleHash(double value, int hash, int multiplier) {
        return (hash + Double.hashCode(value)) * multiplier;
    }

    /** Rounds half up to the nearest Int, as Kotlin's roundToInt; NaN cannot be rounded. */
    public static int roundToInt(float value) {
        if (Float.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return Math.round(value);
    }

    public static int roundToInt(double value) {
        if (Double.isNaN(value)) {
            throw new IllegalArgumentException("Cannot round NaN value.");
        }
        return (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, Math.round(value)));
    }

    /** The boolean under name, or null when it is absent or JSON null. */
    public static Boolean optNullableBoolean(JSONObject json, String name) {
        if (!json.has(name) || json.isNull(name)) {
            return null;
        }
        return json.optBoolean(name);
    }

    /** The error to throw when a value of an unexpected type arrives. */
    public static ClassCastException newClassCastException(Object value) {
        return new ClassCastException(value == null ? "null" : value.getClass().getName());
    }

    /** The throwable itself, or an error describing any other value. */
    public static Throwable errorFor(Object value) {
        return value instanceof Throwable ? (Throwable) value : new IllegalStateException(String.valueOf(value));
    }

    /** The error thrown when a branch that cannot be taken is reached. */
    public static IllegalStateException unexpectedBranch(Object composer, int key, boolean inGroup) {
        return new IllegalStateException("Unexpected branch " + key);
    }

    /** Reads the string resource [resId] inside a replace group keyed [key]; inGroup is the group's changed flag. */
    public static String formatWithLocale(androidx.compose.runtime.Composer composer, int key, int resId,
            androidx.compose.runtime.Composer resourceComposer, boolean inGroup) {
        composer.startReplaceGroup(key);
        String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(resId, resourceComposer, 0);
        composer.endReplaceGroup();
        return text;
    }

    /** Stores the offset packed as x in the high 32 bits and y in the low 32 into state, as a Compose Offset. */
    public static void storeOffset(long packed, androidx.compose.runtime.MutableState state) {
        OffsetStates.storeOffset(packed, state);
    }

    /** The same as storeOffset, under the name the gesture jobs call. */
    public static void setLongState(long packed, androidx.compose.runtime.MutableState state) {
        storeOffset(packed, state);
    }
}
