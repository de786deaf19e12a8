/*
 * Reader state that asks for navigation to the support page at url.
 */
package navigation

data class NavigateToSupport(val url: String) : ReaderState
