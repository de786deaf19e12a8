package pairs;

/**
 * The companion of ValuePair; it holds no members of its own.
 */
public final class ValuePairCompanion {
    public ValuePairCompanion() {
    }
}
