package d0

/** FlingBehavior under the obfuscated name the first commit uses. */
typealias e1_2 = androidx.compose.foundation.gestures.FlingBehavior
