package sizing

/** How an image is fitted into its target size. */
enum class Scale {
    /** Fills the target, cropping what overflows. */
    FILL,

    /** Fits inside the target, keeping all of the image. */
    FIT,
}

/** A width and a height in pixels or undefined; the same as dimension.DimensionPair. */
typealias Size = dimension.DimensionPair

/** The size a load request targets, under the name the interceptor chain uses. */
typealias TargetSize = dimension.DimensionPair

/** The continuation a size resolver's suspending resolve call completes, as Java code sees it. */
interface DimensionContext : kotlin.coroutines.Continuation<Any?>
