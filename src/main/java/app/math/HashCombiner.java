package app.math;

/**
 * Places a point along a length that keeps a padding at both ends ({@link hashing.HashCombiner#combine(float, float,
 * float, float)}), under the name this package's callers use.
 */
public final class HashCombiner extends hashing.HashCombiner {
    private HashCombiner() {
    }
}
