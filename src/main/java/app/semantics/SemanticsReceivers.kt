package app.semantics

/** Compose's semantics receiver, under the names the first commit's semantics lambdas take it by. */
typealias SemanticsReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias SemanticsPropertyReceiver = androidx.compose.ui.semantics.SemanticsPropertyReceiver

typealias SemanticsPropertyReceiverBase = androidx.compose.ui.semantics.SemanticsPropertyReceiver
