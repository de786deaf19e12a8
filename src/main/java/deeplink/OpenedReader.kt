/*
 * Result for an already-downloaded target, carrying that file's hash.
 */
package deeplink

data class OpenedReader(val hashFile: String) : DeepLinkResult
