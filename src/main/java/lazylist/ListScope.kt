package lazylist

/** The scope a lazy list's items are added in. */
typealias ListScope = androidx.compose.foundation.lazy.LazyListScope
