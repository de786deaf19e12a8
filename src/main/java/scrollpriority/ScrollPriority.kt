package scrollpriority

/** The priority a scroll takes over other scrolls: Compose's MutatePriority. */
typealias ScrollPriority = androidx.compose.foundation.MutatePriority
