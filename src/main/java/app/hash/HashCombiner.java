package app.hash;

/**
 * The hash step of generated hashCode code ({@link hashing.HashCombiner#combine(int, int, boolean)}), under the
 * name this package's callers use.
 */
public final class HashCombiner extends hashing.HashCombiner {
    private HashCombiner() {
    }
}
