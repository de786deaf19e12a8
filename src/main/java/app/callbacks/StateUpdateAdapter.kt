/*
 * Builds and runs the SQL UPDATE for one table chosen by kind: 0 downloads, 1 file_state, 2
 * publications, 3 bookmarks, 4 highlights, 5 notes, and any other value collections.
 * getInsertStatement supplies the SQL text. bindValues casts the entity to the matching type and
 * fills the placeholders in the same order. update then prepares the statement, binds it, steps it
 * once and reads changes() to report how many rows were touched. For most kinds owner is also cast
 * to a kind-specific type, so the kind, the owner and the entity must agree, or the cast throws
 * ClassCastException.
 */
package app.callbacks

import app.converters.JsonConverters
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.database2.BookmarkEntity
import app.database2.HighlightDao
import app.database2.HighlightEntity
import app.database2.HighlightStore
import app.database2.NoteEntity
import app.database2.NoteStore
import app.collection3.CollectionStore
import app.collection3.CollectionUserEntity
import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import kotlinx.serialization.builtins.ListSerializer
import sqlite.SqlConnection
import sqlite.SqlStatement

// Update adapter; kind selects the table: downloads, file_state, publications, bookmarks, highlights, notes or collections.
class StateUpdateAdapter(
    val owner: Any,
    val kind: Int,
) {

    /**
     * Gives the UPDATE text for kind. Each SET list is followed by one WHERE placeholder, so the
     * last bound index is one more than the number of columns. For example, file_state sets 11
     * columns and binds index 12 as its key.
     */
    fun getInsertStatement(): String = when (kind) {
        // downloads is matched on fileStateId, not on id. OR ABORT makes SQLite stop this
        // statement and undo its changes when a constraint is violated.
        0 -> "UPDATE OR ABORT `downloads` SET `fileStateId` = ?,`publicationId` = ?,`progress` = ?,`status` = ?,`startTime` = ?,`updateTime` = ?,`isLcpFile` = ?,`contentLength` = ?,`notificationId` = ? WHERE `fileStateId` = ?"
        // OR REPLACE means that if the new values collide with a UNIQUE or PRIMARY KEY constraint
        // held by another row, SQLite deletes that other row and this update goes through.
        1 -> "UPDATE OR REPLACE `file_state` SET `id` = ?,`hashFile` = ?,`couchBaseFileStateId` = ?,`progress` = ?,`position` = ?,`identifier` = ?,`downloadUrl` = ?,`passphrase` = ?,`rawMediaType` = ?,`dateLastOpened` = ?,`href` = ? WHERE `id` = ?"
        // publications also uses OR REPLACE and binds 18 SET columns, with the id again at index
        // 19.
        2 -> "UPDATE OR REPLACE `publications` SET `id` = ?,`identifier` = ?,`title` = ?,`sortAs` = ?,`published` = ?,`dateAcquired` = ?,`language` = ?,`author` = ?,`publisher` = ?,`editors` = ?,`subject` = ?,`description` = ?,`imprint` = ?,`isbns` = ?,`images` = ?,`links` = ?,`averageRating` = ?,`ratingCount` = ? WHERE `id` = ?"
        // bookmarks, highlights, notes and collections all use OR ABORT and are matched on id.
        3 -> "UPDATE OR ABORT `bookmarks` SET `id` = ?,`page` = ?,`percentageInBook` = ?,`bookmarkId` = ?,`fileStateId` = ?,`position` = ?,`name` = ?,`customName` = ?,`bookmarkedAt` = ? WHERE `id` = ?"
        4 -> "UPDATE OR ABORT `highlights` SET `id` = ?,`page` = ?,`percentageInBook` = ?,`highlightId` = ?,`colorId` = ?,`text` = ?,`fileStateId` = ?,`position` = ?,`bookmarkedAt` = ? WHERE `id` = ?"
        5 -> "UPDATE OR ABORT `notes` SET `id` = ?,`page` = ?,`percentageInBook` = ?,`noteId` = ?,`colorId` = ?,`textNote` = ?,`selectedText` = ?,`fileStateId` = ?,`position` = ?,`modifiedAt` = ? WHERE `id` = ?"
        else -> "UPDATE OR ABORT `collections` SET `id` = ?,`name` = ?,`iconId` = ?,`createdAt` = ? WHERE `id` = ?"
    }

    /**
     * Binds each SET column at its 1-based index, then binds the key once more for the WHERE
     * clause. The entity must be of the type that kind expects, otherwise the cast throws.
     */
    fun bindValues(statement: SqlStatement, entity: Any) {
        when (kind) {
            0 -> {
                entity as DownloadEntity
                val fileStateId = entity.fileStateId
                // fileStateId is bound at index 1 and again at index 10 as the WHERE key, so the
                // row keeps its key.
                statement.bindText(1, fileStateId)
                statement.bindText(2, entity.publicationId)
                // progress is widened to Double and bound at index 3.
                statement.bindDouble(entity.progress.toDouble(), 3)
                val view = owner as DownloadStatusConverter
                // The status is stored as the text that statusToString produces, with the owner
                // passed as the converter.
                statement.bindText(4, DownloadStatusConverter.statusToString(view, entity.status))
                view.getDatabase()
                // Times are stored as epoch milliseconds. When instantToMillis gives null, SQL
                // NULL is bound instead.
                val startEpoch = JsonConverters.instantToMillis(entity.startTime)
                if (startEpoch == null) statement.bindNull(5) else statement.bindLong(5, startEpoch)
                view.getDatabase()
                val updateEpoch = JsonConverters.instantToMillis(entity.updateTime)
                if (updateEpoch == null) statement.bindNull(6) else statement.bindLong(6, updateEpoch)
                // The Boolean is stored as 1 or 0.
                statement.bindLong(7, if (entity.isLcpFile) 1L else 0L)
                val contentLength = entity.contentLength
                if (contentLength == null) statement.bindNull(8) else statement.bindLong(8, contentLength)
                val notificationId = entity.notificationId
                // The Int notification id is widened to Long; a null one binds NULL.
                if (notificationId == null) statement.bindNull(9) else statement.bindLong(9, notificationId.toLong())
                statement.bindText(10, fileStateId)
            }
            1 -> {
                entity as FileStateEntity
                // id is bound at index 1 and again at index 12. Because SET id uses the same value
                // as the WHERE key, the row's id does not change.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.hashFile)
                val cbId = entity.couchBaseFileStateId
                if (cbId == null) statement.bindNull(3) else statement.bindText(3, cbId)
                statement.bindLong(4, entity.progress.toLong())
                statement.bindText(5, entity.position)
                val identifier = entity.identifier
                if (identifier == null) statement.bindNull(6) else statement.bindText(6, identifier)
                val downloadUrl = entity.downloadUrl
                if (downloadUrl == null) statement.bindNull(7) else statement.bindText(7, downloadUrl)
                val passphrase = entity.passphrase
                if (passphrase == null) statement.bindNull(8) else statement.bindText(8, passphrase)
                // rawMediaType is non-null and always bound as text; FileStateReconciler reads it
                // back and uses ifEmpty on it.
                statement.bindText(9, entity.rawMediaType)
                val lastOpened = entity.dateLastOpened
                (owner as DownloadRepository).getDatabase()
                // Stored in the same epoch-millisecond form that FileStateByHashQuery turns back
                // into an Instant with millisToInstant.
                val openedEpoch = JsonConverters.instantToMillis(lastOpened)
                if (openedEpoch == null) statement.bindNull(10) else statement.bindLong(10, openedEpoch)
                val href = entity.href
                if (href == null) statement.bindNull(11) else statement.bindText(11, href)
                // The WHERE key for file_state.
                statement.bindLong(12, entity.id.toLong())
            }
            2 -> {
                entity as PublicationEntity
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.identifier)
                statement.bindText(3, entity.title)
                statement.bindText(4, entity.sortAs)
                statement.bindText(5, entity.published)
                statement.bindText(6, entity.dateAcquired)
                // owner must be a PublicationLoader, whose converter encodes the list fields.
                val s = owner as PublicationLoader
                // Each string list (language, author, publisher, editors, isbns) is stored as one
                // text value made by encodeStrings.
                statement.bindText(7, s.converter.encodeStrings(entity.language))
                statement.bindText(8, s.converter.encodeStrings(entity.author))
                statement.bindText(9, s.converter.encodeStrings(entity.publisher))
                statement.bindText(10, s.converter.encodeStrings(entity.editors))
                statement.bindText(11, entity.subject)
                statement.bindText(12, entity.description)
                statement.bindText(13, entity.imprint)
                statement.bindText(14, s.converter.encodeStrings(entity.isbns))
                // images and links are stored as JSON arrays, encoded with kotlinx.serialization
                // list serializers.
                statement.bindText(15, s.converter.json.encodeToString((ListSerializer(Image.serializer())), entity.images))
                statement.bindText(16, s.converter.json.encodeToString((ListSerializer(Link.serializer())), entity.links))
                statement.bindDouble(entity.averageRating, 17)
                statement.bindLong(18, entity.ratingCount.toLong())
                // The WHERE key for publications, at index 19.
                statement.bindLong(19, entity.id.toLong())
            }
            3 -> {
                val bookmarkId = entity as BookmarkEntity
                // The bookmark id is already a Long and is bound directly.
                statement.bindLong(1, bookmarkId.id)
                statement.bindLong(2, bookmarkId.page.toLong())
                statement.bindDouble(bookmarkId.percentageInBook.toDouble(), 3)
                val entityId = bookmarkId.bookmarkId
                // The optional bookmarkId and customName bind NULL when absent.
                if (entityId == null) statement.bindNull(4) else statement.bindText(4, entityId)
                statement.bindText(5, bookmarkId.fileStateId)
                statement.bindText(6, bookmarkId.position)
                statement.bindText(7, bookmarkId.name)
                val customEntityName = bookmarkId.customName
                if (customEntityName == null) statement.bindNull(8) else statement.bindText(8, customEntityName)
                (owner as HighlightDao).converters.value
                val bookmarkedAt = bookmarkId.bookmarkedAt
                val timestamp = JsonConverters.instantToMillis(bookmarkedAt)
                if (timestamp == null) statement.bindNull(9) else statement.bindLong(9, timestamp)
                // The WHERE key for bookmarks, at index 10.
                statement.bindLong(10, bookmarkId.id)
            }
            4 -> {
                val highlightId = entity as HighlightEntity
                statement.bindLong(1, highlightId.id)
                statement.bindLong(2, highlightId.page.toLong())
                statement.bindDouble(highlightId.percentageInBook.toDouble(), 3)
                val highlightId1 = highlightId.highlightId
                if (highlightId1 == null) statement.bindNull(4) else statement.bindText(4, highlightId1)
                // colorId is widened to Long and bound at index 5.
                statement.bindLong(5, highlightId.colorId.toLong())
                statement.bindText(6, highlightId.text)
                statement.bindText(7, highlightId.fileStateId)
                statement.bindText(8, highlightId.position)
                (owner as HighlightStore).converters.value
                val bookmarkedAt1 = highlightId.bookmarkedAt
                val timestamp1 = JsonConverters.instantToMillis(bookmarkedAt1)
                if (timestamp1 == null) statement.bindNull(9) else statement.bindLong(9, timestamp1)
                // The WHERE key for highlights, at index 10.
                statement.bindLong(10, highlightId.id)
            }
            5 -> {
                val noteId = entity as NoteEntity
                // notes sets 10 columns, one more than highlights, so its WHERE key moves to index
                // 11.
                statement.bindLong(1, noteId.id)
                statement.bindLong(2, noteId.page.toLong())
                statement.bindDouble(noteId.percentageInBook.toDouble(), 3)
                val noteId1 = noteId.noteId
                if (noteId1 == null) statement.bindNull(4) else statement.bindText(4, noteId1)
                statement.bindLong(5, noteId.colorId.toLong())
                statement.bindText(6, noteId.textNote)
                statement.bindText(7, noteId.selectedText)
                statement.bindText(8, noteId.fileStateId)
                statement.bindText(9, noteId.position)
                (owner as NoteStore).converters.value
                val modifiedAt = noteId.modifiedAt
                val timestamp2 = JsonConverters.instantToMillis(modifiedAt)
                // modifiedAt uses the same millisecond conversion as the other timestamps.
                if (timestamp2 == null) statement.bindNull(10) else statement.bindLong(10, timestamp2)
                statement.bindLong(11, noteId.id)
            }
            else -> {
                // The collection id is text, not a number, and is bound at index 1 and again at
                // index 5.
                val collectionId = entity as CollectionUserEntity
                statement.bindText(1, collectionId.id)
                statement.bindText(2, collectionId.name)
                statement.bindLong(3, collectionId.iconId.toLong())
                (owner as CollectionStore).converters.value
                val createdAt = collectionId.createdAt
                val timestamp3 = JsonConverters.instantToMillis(createdAt)
                // A null createdAt millisecond value binds NULL at index 4.
                if (timestamp3 == null) statement.bindNull(4) else statement.bindLong(4, timestamp3)
                statement.bindText(5, collectionId.id)
            }
        }
    }

    /** Runs the UPDATE for [entity] on [connection]; gives the number of rows changed. */
    fun update(connection: SqlConnection, entity: Any): Int {
        // use closes the statement even when binding or stepping throws.
        connection.prepare(getInsertStatement()).use { statement ->
            bindValues(statement, entity)
            // One step runs the UPDATE. An UPDATE returns no rows, so the result of step is not
            // used.
            statement.step()
        }
        // changes() counts the rows changed by the most recent statement on this connection, so it
        // must run right after the step and on the same connection. It gives 1 when a row with the
        // key existed and 0 when none did.
        return connection.prepare("SELECT changes()").use { statement ->
            if (statement.step()) statement.getLong(0).toInt() else 0
        }
    }

    /** Same as [update], under the name some callers use. */
    fun handle(connection: SqlConnection, entity: Any): Int = update(connection, entity)
}
