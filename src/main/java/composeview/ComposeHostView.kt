/*
 * Gives the Compose UI host view a name in this package.
 */
package composeview

typealias ComposeHostView = androidx.compose.ui.platform.ComposeView
