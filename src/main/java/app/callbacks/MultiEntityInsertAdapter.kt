/*
 * Binds entity fields to the positional parameters of insert statements for nine tables, with one
 * adapter instance serving one table chosen by tableIndex. t returns the SQL text for that table,
 * and m casts the entity to the matching type and passes each field in column order, starting at
 * position 1. Nullable values, and timestamps run through JsonConverters.instantToMillis, are
 * null-checked first so that each can take a separate null call. capturedOwner must be a
 * DownloadStatusConverter when tableIndex is 1 and a PublicationLoader when it is 3, because m
 * casts it for those tables.
 */
package app.callbacks

import app.database.BookStateEntity
import app.database.DownloadEntity
import app.database.FileStateEntity
import app.database.PublicationEntity
import app.database2.AnnotationDatabase
import app.database2.BookmarkEntity
import app.database2.HighlightDao
import app.database2.HighlightEntity
import app.database2.NoteEntity
import app.database2.ReaderSettingsDao
import app.database2.ReaderSettingsEntity
import app.database2.ServiceLocator
import app.collection3.SessionStore
import app.collection3.UserCollectionEntity
import app.converters.JsonConverters
import com.evderio.reader.publication_domain.model.Image
import com.evderio.reader.publication_domain.model.Link
import kotlinx.serialization.builtins.ListSerializer

// Insert adapter shared by several tables; tableIndex selects the statement and the entity binding.
class MultiEntityInsertAdapter(
  val capturedOwner: Any,
  val tableIndex: Int
) : wo.a_2() {

  /**
   * Any index above 7, or below 0, falls through to the collections statement. Tables 0 and 2 to 6
   * wrap the id in nullif(?, 0). An id of 0 becomes NULL, so the database picks the key. A nonzero
   * id such as 5 is kept, so OR REPLACE can overwrite a row that conflicts on it. Downloads use OR
   * IGNORE instead, which leaves a conflicting row untouched; TransactionLambda reads that as -1
   * and then runs its update.
   */
  public override fun t(): String = when (tableIndex) {
    0 -> "INSERT OR REPLACE INTO `book_state` (`id`,`markedRead`,`identifier`,`couchBaseBookStateId`,`modifiedAt`) VALUES (nullif(?, 0),?,?,?,?)"
    1 -> "INSERT OR IGNORE INTO `downloads` (`fileStateId`,`publicationId`,`progress`,`status`,`startTime`,`updateTime`,`isLcpFile`,`contentLength`,`notificationId`) VALUES (?,?,?,?,?,?,?,?,?)"
    2 -> "INSERT OR REPLACE INTO `file_state` (`id`,`hashFile`,`couchBaseFileStateId`,`progress`,`position`,`identifier`,`downloadUrl`,`passphrase`,`rawMediaType`,`dateLastOpened`,`href`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)"
    3 -> "INSERT OR REPLACE INTO `publications` (`id`,`identifier`,`title`,`sortAs`,`published`,`dateAcquired`,`language`,`author`,`publisher`,`editors`,`subject`,`description`,`imprint`,`isbns`,`images`,`links`,`averageRating`,`ratingCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    4 -> "INSERT OR REPLACE INTO `bookmarks` (`id`,`page`,`percentageInBook`,`bookmarkId`,`fileStateId`,`position`,`name`,`customName`,`bookmarkedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    5 -> "INSERT OR REPLACE INTO `highlights` (`id`,`page`,`percentageInBook`,`highlightId`,`colorId`,`text`,`fileStateId`,`position`,`bookmarkedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    6 -> "INSERT OR REPLACE INTO `notes` (`id`,`page`,`percentageInBook`,`noteId`,`colorId`,`textNote`,`selectedText`,`fileStateId`,`position`,`modifiedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    7 -> "INSERT OR REPLACE INTO `reader_settings` (`id`,`textSize`,`isBold`,`fontType`,`readerColorType`,`customPageColor`,`customTextColor`,`readDirection`,`textAlignment`,`lineSpacing`,`wordSpacing`,`letterSpacing`,`paragraphSpacing`,`pageMargins`,`rotationLocked`,`hyphenateText`,`modifiedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
    else -> "INSERT OR REPLACE INTO `collections` (`id`,`name`,`iconId`,`createdAt`) VALUES (?,?,?,?)"
  }

  /**
   * Positions must line up with the column list that t returns for the same tableIndex, or values
   * land in the wrong columns. An entity of the wrong class fails at the cast with
   * ClassCastException before anything is passed to the statement.
   */
  public override fun m(
    statement: t8.c_2,
    entity: Any,
  ) {
    when (tableIndex) {
      0 -> {
        val typed = entity as BookStateEntity
        statement.d(1, typed.id.toLong())
        // Booleans are stored as the integers 1 and 0.
        statement.d(2, if (typed.markedRead) 1L else 0L)
        statement.y(3, typed.identifier)
        if (typed.couchBaseBookStateId == null) {
          statement.g(4)
        } else {
          statement.y(4, typed.couchBaseBookStateId)
        }
        // The conversion result is nullable, so a missing timestamp takes the null branch and the
        // method returns early.
        val textValueField2 = JsonConverters.instantToMillis(typed.modifiedAt)
        if (textValueField2 == null) {
          statement.g(5)
          return
        }
        statement.d(5, textValueField2)
        return
      }
      1 -> {
        val typed = entity as DownloadEntity
        statement.y(1, typed.fileStateId)
        statement.y(2, typed.publicationId)
        // Unlike the other calls here, f takes the value first and the position second.
        statement.f(typed.progress, 3)
        // The status is stored as text produced by the owner's converter. This is why
        // capturedOwner must be a DownloadStatusConverter for this table.
        statement.y(
            4,
            DownloadStatusConverter.statusToString(
                capturedOwner as DownloadStatusConverter,
                typed.status,
            ),
        )
        // Start and update times are each checked separately. Either one can be null without
        // affecting the other.
        val textValueField5 = JsonConverters.instantToMillis(typed.startTime)
        if (textValueField5 == null) {
          statement.g(5)
        } else {
          statement.d(5, textValueField5)
        }
        val textValueField6 = JsonConverters.instantToMillis(typed.updateTime)
        if (textValueField6 == null) {
          statement.g(6)
        } else {
          statement.d(6, textValueField6)
        }
        statement.d(7, if (typed.isLcpFile) 1L else 0L)
        if (typed.contentLength == null) {
          statement.g(8)
        } else {
          // contentLength is passed as is, while notificationId below is widened with toLong
          // before it is passed.
          statement.d(8, typed.contentLength)
        }
        if (typed.notificationId == null) {
          statement.g(9)
        } else {
          statement.d(9, typed.notificationId.toLong())
        }
        return
      }
      2 -> {
        val typed = entity as FileStateEntity
        // The id goes through nullif in the SQL, so 0 here means "assign a new key".
        statement.d(1, typed.id.toLong())
        statement.y(2, typed.hashFile)
        if (typed.couchBaseFileStateId == null) {
          statement.g(3)
        } else {
          statement.y(3, typed.couchBaseFileStateId)
        }
        statement.d(4, typed.progress.toLong())
        statement.y(5, typed.position)
        if (typed.identifier == null) {
          statement.g(6)
        } else {
          statement.y(6, typed.identifier)
        }
        if (typed.downloadUrl == null) {
          statement.g(7)
        } else {
          statement.y(7, typed.downloadUrl)
        }
        if (typed.passphrase == null) {
          statement.g(8)
        } else {
          statement.y(8, typed.passphrase)
        }
        // rawMediaType is passed without a null check, unlike the nullable identifier,
        // downloadUrl, passphrase and href around it.
        statement.y(9, typed.rawMediaType)
        val textValueField10 = JsonConverters.instantToMillis(
            typed.dateLastOpened,
        )
        if (textValueField10 == null) {
          statement.g(10)
        } else {
          statement.d(10, textValueField10)
        }
        if (typed.href == null) {
          statement.g(11)
        } else {
          statement.y(11, typed.href)
        }
        return
      }
      3 -> {
        val typed = entity as PublicationEntity
        statement.d(1, typed.id.toLong())
        statement.y(2, typed.identifier)
        statement.y(3, typed.title)
        statement.y(4, typed.sortAs)
        statement.y(5, typed.published)
        statement.y(6, typed.dateAcquired)
        // Both the string lists and the JSON encoder come from the owner's converter. The owner
        // must therefore be a PublicationLoader for this table.
        val converter = (capturedOwner as PublicationLoader).converter
        // Each list field is encoded into a single text column, which is reversed when the row is
        // read back.
        statement.y(7, converter.encodeStrings(typed.language))
        statement.y(8, converter.encodeStrings(typed.author))
        statement.y(9, converter.encodeStrings(typed.publisher))
        statement.y(10, converter.encodeStrings(typed.editors))
        statement.y(11, typed.subject)
        statement.y(12, typed.description)
        statement.y(13, typed.imprint)
        statement.y(14, converter.encodeStrings(typed.isbns))
        // Images and links are stored as JSON arrays, encoded with ListSerializer over each
        // element's serializer.
        statement.y(
            15,
            converter.json.encodeToString(
                ListSerializer(Image.serializer()),
                typed.images,
            ),
        )
        statement.y(
            16,
            converter.json.encodeToString(
                ListSerializer(Link.serializer()),
                typed.links,
            ),
        )
        statement.f(typed.averageRating, 17)
        // ratingCount is widened to Long. averageRating above goes through f as a fractional
        // value.
        statement.d(18, typed.ratingCount.toLong())
        return
      }
      4 -> {
        val typed = entity as BookmarkEntity
        statement.d(1, typed.id.toLong())
        statement.d(2, typed.page.toLong())
        // percentageInBook is passed through f, with the value before the position.
        statement.f(typed.percentageInBook, 3)
        if (typed.bookmarkId == null) {
          statement.g(4)
        } else {
          statement.y(4, typed.bookmarkId)
        }
        statement.y(5, typed.fileStateId)
        statement.y(6, typed.position)
        statement.y(7, typed.name)
        if (typed.customName == null) {
          statement.g(8)
        } else {
          statement.y(8, typed.customName)
        }
        // When the timestamp converts to null, position 9 takes the null call and the method
        // returns without reaching the later call.
        val textValueField9 = JsonConverters.instantToMillis(
            typed.bookmarkedAt,
        )
        if (textValueField9 == null) {
          statement.g(9)
          return
        }
        statement.d(9, textValueField9)
        return
      }
      5 -> {
        val typed = entity as HighlightEntity
        statement.d(1, typed.id.toLong())
        statement.d(2, typed.page.toLong())
        statement.f(typed.percentageInBook, 3)
        if (typed.highlightId == null) {
          statement.g(4)
        } else {
          statement.y(4, typed.highlightId)
        }
        statement.d(5, typed.colorId.toLong())
        statement.y(6, typed.text)
        statement.y(7, typed.fileStateId)
        statement.y(8, typed.position)
        // The highlights table also names its timestamp column bookmarkedAt, and the entity field
        // matches that name.
        val textValueField9 = JsonConverters.instantToMillis(
            typed.bookmarkedAt,
        )
        if (textValueField9 == null) {
          statement.g(9)
          return
        }
        statement.d(9, textValueField9)
        return
      }
      6 -> {
        val typed = entity as NoteEntity
        // This id is again wrapped in nullif by the SQL, as for bookmarks and highlights.
        statement.d(1, typed.id.toLong())
        statement.d(2, typed.page.toLong())
        statement.f(typed.percentageInBook, 3)
        if (typed.noteId == null) {
          statement.g(4)
        } else {
          statement.y(4, typed.noteId)
        }
        statement.d(5, typed.colorId.toLong())
        statement.y(6, typed.textNote)
        statement.y(7, typed.selectedText)
        statement.y(8, typed.fileStateId)
        statement.y(9, typed.position)
        val textValueField10 = JsonConverters.instantToMillis(
            typed.modifiedAt,
        )
        // Null modifiedAt ends the binding at position 10, the last column of notes.
        if (textValueField10 == null) {
          statement.g(10)
          return
        }
        statement.d(10, textValueField10)
        return
      }
      7 -> {
        val typed = entity as ReaderSettingsEntity
        // reader_settings has no nullif in its SQL, so an id of 0 is stored as 0 and replaces any
        // row already keyed 0.
        statement.d(1, typed.id.toLong())
        statement.f(typed.textSize, 2)
        statement.d(3, if (typed.isBold) 1L else 0L)
        statement.y(4, typed.fontType)
        statement.y(5, typed.readerColorType)
        // Both custom colours are optional; a null value means no custom colour is set.
        if (typed.customPageColor == null) {
          statement.g(6)
        } else {
          statement.y(6, typed.customPageColor)
        }
        if (typed.customTextColor == null) {
          statement.g(7)
        } else {
          statement.y(7, typed.customTextColor)
        }
        statement.y(8, typed.readDirection)
        statement.y(9, typed.textAlignment)
        // The five spacing and margin values fill positions 10 to 14 in the column order of the
        // SQL.
        statement.f(typed.lineSpacing, 10)
        statement.f(typed.wordSpacing, 11)
        statement.f(typed.letterSpacing, 12)
        statement.f(typed.paragraphSpacing, 13)
        statement.f(typed.pageMargins, 14)
        // rotationLocked and hyphenateText are stored as 1 or 0.
        statement.d(15, if (typed.rotationLocked) 1L else 0L)
        statement.d(16, if (typed.hyphenateText) 1L else 0L)
        val textValueField17 = JsonConverters.instantToMillis(
            typed.modifiedAt,
        )
        if (textValueField17 == null) {
          statement.g(17)
          return
        }
        statement.d(17, textValueField17)
        return
      }
      else -> {
        // Collections use a text id passed directly. Its SQL has no nullif, so the caller must
        // supply the key.
        val typed = entity as UserCollectionEntity
        statement.y(1, typed.id)
        statement.y(2, typed.name)
        statement.d(3, typed.iconId.toLong())
        // createdAt is the last of the four columns, so the null path returns right after it.
        val textValueField4 = JsonConverters.instantToMillis(
            typed.createdAt,
        )
        if (textValueField4 == null) {
          statement.g(4)
          return
        }
        statement.d(4, textValueField4)
        return
      }
    }
  }
}
