package random;

public abstract class RandomBase {
    public static final RandomProvider RANDOM_PROVIDER;

    static {
        Integer version = fk.a_2.a;
        // A null value, or one of 34 and above, selects ThreadLocalRandomSource. Only a known value below 34 gets
        // LegacyRandom.
        RANDOM_PROVIDER = version != null && version.intValue() < 34 ? new LegacyRandom() : new random2.ThreadLocalRandomSource();
    }

    public RandomBase() {
    }

    public RandomBase(int ignored) {
    }
}
