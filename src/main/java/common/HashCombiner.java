package common;

/**
 * The hash and toString steps of value classes ({@link hashing.HashCombiner}), under the name this package's callers use.
 */
public final class HashCombiner extends hashing.HashCombiner {
    private HashCombiner() {
    }
}
