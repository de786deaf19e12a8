/*
 * Result: another format is already downloaded; carries data for switchFormat.
 */
package deeplink

data class FormatMismatch(val data: FormatSwitchData) : DeepLinkResult
