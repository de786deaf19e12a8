/*
 * Immutable per-file record of hash, progress, position, media type and optional download,
 * passphrase and link fields.
 */
package app.model

data class FileState(
    val identifier: String?,
    val couchBaseFileStateId: String?,
    val hashFile: String,
    val progress: Int,
    val position: String,
    val rawMediaType: String,
    val downloadUrl: String?,
    val passphrase: String?,
    val dateLastOpened: Long?,
    val href: String?
) {
    /**
     * Checks nullness only, not content.
     */
    fun hasHref(): Boolean {
        return href != null
    }
}
