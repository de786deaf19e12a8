/*
 * Describes one file's stored state: hash, reading progress and position, media type and optional
 * URL, passphrase and last-opened time.
 */
package app.database

import java.time.Instant

data class FileStateEntity(
    val id: Int,
    val hashFile: String,
    val couchBaseFileStateId: String?,
    val progress: Int,
    val position: String,
    val identifier: String?,
    val downloadUrl: String?,
    val passphrase: String?,
    val rawMediaType: String,
    val dateLastOpened: Instant?,
    val href: String?)
