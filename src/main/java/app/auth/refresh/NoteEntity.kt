/*
 * Holds one annotation as read from a synced document, with a nullable id, version and modifiedAt.
 * AnnotationCollection builds it in processDocument and reads it back in applyChange.
 */
package app.auth.refresh

import app.db.DocumentEntity

public class NoteEntity(
    public val id: String?,
    public val issuer: String,
    public val userId: String,
    public val fileId: String,
    public override val version: String?,
    public val modifiedAt: String?,
    public val locator: String,
    public val pageNumber: Int,
    public val pageProgress: Float,
    public val color: Int,
    public val textNote: String,
    public val selectedText: String,
) : DocumentEntity {
    public companion object
}
