package gestures

/** The fling behaviour of a scrollable. */
typealias FlingSpec = androidx.compose.foundation.gestures.FlingBehavior

/** The axis a scrollable scrolls along. */
typealias Axis = androidx.compose.foundation.gestures.Orientation
