/*
 * Gives Compose's Modifier and Alignment shorter names within the ui package.
 */
package ui

typealias Modifier = androidx.compose.ui.Modifier

typealias Alignment = androidx.compose.ui.Alignment
