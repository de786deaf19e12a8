package dimension

/** How an image is fitted into its target size; the same as sizing.Scale. */
typealias ScaleMode = sizing.Scale

/** Whether an image must be loaded at exactly the requested size. */
enum class PrecisionMode {
    /** Exactly the requested size. */
    EXACT,

    /** At least big enough for the target; may be larger. */
    INEXACT,

    /** Exact or inexact, as the target allows. */
    AUTOMATIC,
}
