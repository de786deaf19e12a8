package app.swipe

/** Where a swipe-to-dismiss box settles; the same as Material 3's SwipeToDismissBoxValue. */
typealias SwipeTarget = androidx.compose.material3.SwipeToDismissBoxValue
