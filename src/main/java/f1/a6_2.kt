package f1

/** Material's SnackbarResult (Dismissed, ActionPerformed) under the obfuscated name the first commit uses. */
typealias a6_2 = androidx.compose.material3.SnackbarResult
