/*
 * Reader state that asks for navigation to the account deletion page at url.
 */
package navigation

data class NavigateToAccountDeletion(val url: String) : ReaderState
