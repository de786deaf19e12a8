package y

/** The decompiled name of Compose's AnimatedVisibilityScope, the receiver of AnimatedVisibility content. */
typealias b0_2 = androidx.compose.animation.AnimatedVisibilityScope
