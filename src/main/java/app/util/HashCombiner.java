package app.util;

/**
 * The hash and toString steps of {@link hashing.HashCombiner}, under the name this package's callers use.
 */
public final class HashCombiner extends hashing.HashCombiner {
    private HashCombiner() {
    }
}
