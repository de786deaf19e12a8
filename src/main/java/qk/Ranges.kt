package qk

/**
 * The float range start..endInclusive under the obfuscated name the first commit builds it by;
 * hands on to Kotlin's own rangeTo.
 */
class f_2(start: Float, endInclusive: Float) : ClosedFloatingPointRange<Float> by start.rangeTo(endInclusive)

/** LongRange under the obfuscated name the first commit builds it by. */
typealias q = LongRange
