package app.settings

import androidx.room.util.performSuspending
import app.account4.AccountService
import app.database2.ReaderSettingsDao
import app.database2.ReaderSettingsEntity
import app.db.DbManager
import app.db.DocumentEntity
import app.db.ReaderSettingsCollectionRepository
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import app.reader.state2.ReaderSettingsUi
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.reader6.BoldOn
import app.reader6.Custom
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.ModifierSpec
import app.reader6.OriginalAlignment
import app.reader6.ReaderColor
import app.reader6.RightAlignment
import app.reader6.SelectedColor
import app.reporting.CrashReporter
import db.collections.CollectionProvider
import java.time.Instant
import java.time.temporal.ChronoUnit
import settings.FontType
import settings.ReaderDirection
import settings.ReaderRotation

/**
 * The synced reading settings of the signed-in user: one document in the "reading_setting"
 * collection. A save writes the document; every change of it, made here or replicated from
 * another device, is stored in the reader_settings table, which the reader's settings flow reads.
 * The document carries the fields of the table, with the choices stored as their names.
 */
class CollectionRepository(
    collectionProvider: CollectionProvider,
    crashReporter: CrashReporter,
    private val accountService: AccountService,
    private val readerSettingsDao: ReaderSettingsDao,
) : DbManager(collectionProvider, crashReporter), ReaderSettingsCollectionRepository {

    override fun getCollection(): CollectionRef = dbConfig.getOrCreateCollection("reading_setting", "user")

    override suspend fun save(settings: ReaderSettingsUi) {
        // Nothing is written without a loaded account.
        val account = accountService.loadAccount() ?: return
        val collection = getCollection()
        val documentId = "${account.issuer}-${account.subject}"
        val existing = getDocument(collection, documentId)
        // A new document gets the identity fields; an existing one keeps them and its paragraph
        // spacing, which the reader does not set.
        val document = existing ?: MutableDocument(null, documentId, null).apply {
            setString(documentId, "id")
            setString("0.0.1", "version")
            setString(account.subject ?: "", "userId")
            setString(account.issuer, "issuer")
            setFloat("paragraphSpacing", 0f)
        }
        applyUserId(document)
        document.setFloat("textSize", settings.fontScale)
        document.setBoolean("isBold", settings.boldFont == BoldOn)
        document.setString(fontTypeName(settings.fontType), "fontType")
        document.setString(readerColorName(settings.readerColor), "readerColorType")
        val custom = settings.readerColor as? Custom
        document.setString(custom?.pageColor?.let(::colorText), "customPageColor")
        document.setString(custom?.textColor?.let(::colorText), "customTextColor")
        document.setString(if (settings.readerDirection == ReaderDirection.Vertical) "Scroll" else "Page", "readDirection")
        document.setString(textAlignmentName(settings.textAlignment), "textAlignment")
        document.setFloat("lineSpacing", settings.lineSpacing)
        document.setFloat("wordSpacing", settings.wordSpacing)
        document.setFloat("letterSpacing", settings.letterSpacing)
        document.setFloat("pageMargins", settings.pageMargins)
        document.setBoolean("rotationLocked", settings.readerRotation == ReaderRotation.Locked)
        document.setBoolean("hyphenateText", settings.hyphenateText)
        document.setString(Instant.now().truncatedTo(ChronoUnit.SECONDS).toString(), "modifiedAt")
        saveDocument(collection, document, documentId)
    }

    override suspend fun processDocument(doc: DocumentSnapshot): DocumentEntity {
        // A document without its "id" field is not a settings document.
        if (doc.getString("id").isNullOrBlank()) throw IllegalStateException("Document not found")
        // An unparsable or missing modifiedAt counts as now.
        val modifiedAt = runCatching { Instant.parse(doc.getString("modifiedAt")) }.getOrElse { Instant.now() }
        return ReadingSettingDocument(
            couchBaseDocumentId = doc.getId(),
            version = doc.getString("version") ?: "0.0.1",
            settings = ReaderSettingsEntity(
                id = 0,
                textSize = doc.getFloat("textSize"),
                isBold = doc.getBoolean("isBold"),
                fontType = doc.getString("fontType") ?: "Original",
                readerColorType = doc.getString("readerColorType") ?: "DeviceAuto",
                customPageColor = doc.getString("customPageColor"),
                customTextColor = doc.getString("customTextColor"),
                readDirection = doc.getString("readDirection") ?: "Page",
                textAlignment = doc.getString("textAlignment") ?: "Original",
                lineSpacing = doc.getFloat("lineSpacing"),
                wordSpacing = doc.getFloat("wordSpacing"),
                letterSpacing = doc.getFloat("letterSpacing"),
                paragraphSpacing = doc.getFloat("paragraphSpacing"),
                pageMargins = doc.getFloat("pageMargins"),
                rotationLocked = doc.getBoolean("rotationLocked"),
                hyphenateText = doc.getBoolean("hyphenateText"),
                modifiedAt = modifiedAt,
            ),
        )
    }

    /** Stores the settings as the single row (id 0) of the reader_settings table. */
    override suspend fun applyChange(entity: DocumentEntity) {
        val settings = (entity as ReadingSettingDocument).settings
        performSuspending(readerSettingsDao.database, false, true) { connection ->
            readerSettingsDao.insertAdapter.insert(connection, settings)
        }
    }

    /** The settings row stays when its document is removed; the reader keeps the last settings. */
    override suspend fun deleteDocument(docId: String) {
    }

    private fun fontTypeName(fontType: FontType): String = when (fontType) {
        FontType.Original -> "Original"
        FontType.Simple -> "Simple"
        FontType.Traditional -> "Traditional"
        FontType.OpenDyslexic -> "OpenDyslexic"
    }

    private fun readerColorName(color: ReaderColor): String = when (color) {
        ReaderColor.System -> "DeviceAuto"
        ReaderColor.Dark -> "Dark"
        ReaderColor.Sepia -> "Soft"
        ReaderColor.Light -> "Light"
        ReaderColor.Night -> "Outdoors"
        is Custom -> "Custom"
    }

    /** A picked colour as "#AARRGGBB"; a colour left undefined is stored as null. */
    private fun colorText(color: Any): String? =
        (color as? SelectedColor)?.let { String.format("#%08X", Color(it.color.toULong()).toArgb()) }

    private fun textAlignmentName(alignment: ModifierSpec): String = when (alignment) {
        OriginalAlignment -> "Original"
        LeftAlignment -> "Left"
        RightAlignment -> "Right"
        JustifyAlignment -> "Justify"
    }
}

/** A reading-setting document as read: its id, its format version and the settings it holds. */
data class ReadingSettingDocument(
    override val couchBaseDocumentId: String,
    override val version: String,
    val settings: ReaderSettingsEntity,
) : DocumentEntity
