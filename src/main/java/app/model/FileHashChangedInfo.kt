/*
 * Immutable pairing of a publication id with a new file-state id.
 */
package app.model

data class FileHashChangedInfo(val publicationId: String, val newFileStateId: String)
