package hashing;

/**
 * The steps that generated equals/hashCode/toString code shares: each hash step adds a field's hash to the running
 * hash and multiplies by the multiplier; each builder step appends its pieces in order.
 */
public class HashCombiner {
    protected HashCombiner() {
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(int hash, int multiplier, float value) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(int hash, int multiplier, Object value) {
        return (hash + ((value == null) ? 0 : value.hashCode())) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int combine(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (size - inset) * fraction + offset: a position at fraction of the space left inside the insets. */
    public static float combine(float size, float inset, float fraction, float offset) {
        return (size - inset) * fraction + offset;
    }

    /** (hash + hash of value) * multiplier. */
    public static int mixFloat(float value, int hash, int multiplier) {
        return (hash + Float.hashCode(value)) * multiplier;
    }

    /** (hash + value) * multiplier. */
    public static int mixInt(int value, int hash, int multiplier) {
        return (hash + value) * multiplier;
    }

    /** (hash + hash of value) * multiplier. */
    public static int mixLong(int hash, int multiplier, long value) {
        return (hash + Long.hashCode(value)) * multiplier;
    }

    /** A builder holding the five pieces in order. */
    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
        builder.append(e);
        return builder;
    }

    /** A builder holding prefix, number, second, value and third, in that order. */
    public static StringBuilder startIntBuilder(String prefix, int number, String second, String third, Object value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(number);
        builder.append(second);
        builder.append(value);
        builder.append(third);
        return builder;
    }

    /** Appends the four pieces in order. */
    public static void appendPair(StringBuilder builder, String a, String b, String c, String d) {
        builder.append(a);
        builder.append(b);
        builder.append(c);
        builder.append(d);
    }

    /** Appends the four pieces in order. */
    public static void appendFields(StringBuilder builder, String a, String b, String c, String d) {
        appendPair(builder, a, b, c, d);
    }
}
