package androidx.compose.ui.semantics

/**
 * Hides the element from accessibility services; the name newer Compose gives what this Compose version
 * calls invisibleToUser.
 */
@OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
fun SemanticsPropertyReceiver.hideFromAccessibility() = invisibleToUser()
