package h0

/** PaddingValues under the obfuscated name the first commit uses. */
typealias p1_2 = androidx.compose.foundation.layout.PaddingValues

/** The content padding the reader's menus and sheets take: PaddingValues as well. */
typealias b1_2 = androidx.compose.foundation.layout.PaddingValues
