/*
 * Reader state that asks for navigation to the license agreement at url.
 */
package navigation

data class NavigateLicenseAgreement(val url: String) : ReaderState
