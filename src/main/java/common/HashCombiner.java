package common;

/**
 * The steps of the hashCode and toString of value classes: each combine folds one field into a
 * running hash as (hash + field's hash) * multiplier; the builders write "name=value" runs.
 */
public final class HashCombiner {
    private HashCombiner() {
    }

    public static int combine(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** The point at [fraction] of the span [size] less [inset], moved in by [offset]. */
    public static float combine(float size, float inset, float fraction, float offset) {
        return (size - inset) * fraction + offset;
    }

    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int mixFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** prefix, first, separator, second, then suffix. */
    public static StringBuilder startIntBuilder(String prefix, int first, String separator, String suffix, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /** prefix, first, separator, second, then suffix. */
    public static StringBuilder startBuilder(String prefix, String first, String separator, String second, String suffix) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).append(suffix);
    }

    /** Appends first, separator, second, then suffix. */
    public static void appendPair(StringBuilder builder, String first, String separator, String second, String suffix) {
        builder.append(first).append(separator).append(second).append(suffix);
    }

    /** Appends first, separator, second, then suffix. */
    public static void appendFields(StringBuilder builder, String first, String separator, String second, String suffix) {
        appendPair(builder, first, separator, second, suffix);
    }
}
