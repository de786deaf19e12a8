/*
 * Carries one synced bookmark's fields between database snapshots, local bookmarks and stored
 * documents, with document id and version as entity keys.
 */
package app.bookmark3

import app.db.DocumentEntity

data class BookmarkDocument(
  override val couchBaseDocumentId: String?,
  val issuer: String,
  val userId: String,
  val fileId: String,
  override val version: String,
  val modifiedAt: String,
  val locator: String,
  val page: Int,
  val percentageInBook: Float,
  val name: String,
  val customName: String
) : DocumentEntity {
  companion object
}
