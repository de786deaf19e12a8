/*
 * Holds one synced progress document: its document id and version, plus the file hash, reading
 * progress, position, user, device and last-opened time.
 */
package app.progress

import app.db.DocumentEntity

data class CouchBaseFileState(
    override val couchBaseDocumentId: String?,
    val fileId: String,
    override val version: String = "0.0.1",
    val issuer: String?,
    val progress: Int,
    val userId: String?,
    val deviceFingerPrint: String?,
    val dateLastOpened: String?,
    val position: String
) :
    DocumentEntity
