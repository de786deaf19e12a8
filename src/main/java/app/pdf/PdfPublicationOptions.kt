/*
 * Groups PDF opening settings; every parameter has a default, so `PdfPublicationOptions()` needs
 * no arguments.
 */
package app.pdf

data class PdfPublicationOptions(
	val chunkSize: Int = 128000,
	val disableFontFace: Boolean = false,
	val enableDeterministicChunkRequests: Boolean = false,
	/** Password for encrypted PDFs. */
	val password: String? = null,
) {
	companion object
}
