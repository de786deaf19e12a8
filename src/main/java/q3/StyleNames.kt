package q3

/** ResolvedTextDirection under the obfuscated name the first commit uses. */
typealias w_2 = androidx.compose.ui.text.style.ResolvedTextDirection
