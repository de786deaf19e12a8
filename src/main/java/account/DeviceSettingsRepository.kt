/*
 * Keeps one device settings document per account and copies its flags into the mini reader and
 * accessibility repositories. Each update method loads the account and reads the current document
 * by its issuer-subject key. It fills the three flags it is not changing from that document, or
 * from the accessibility repository in the mini reader case, and saves the merged result built by
 * buildDocument. Incoming entities reach applyChange, which passes them to saveSettings to apply
 * the four flags locally. processDocument turns stored snapshots back into DeviceSettings.
 */
package account

import accessibility.AccessibilitySettingsRepository
import app.db.DbManager
import app.db.DocumentEntity
import app.dispatch2.CollectionRef
import app.dispatch2.DocumentSnapshot
import app.dispatch2.MutableDocument
import auth.AccountService
import db.collections.CollectionProvider
import com.evderio.reader.account_domain.Account
import minireader.MiniReaderRepository
import publications.PublicationRepository
import reporting.CrashReporter

/**
 * The base class receives the collection provider and crash reporter, while the three private
 * services supply the account and the local stores that saveSettings writes to.
 */
class DeviceSettingsRepository(
    baseProvider: CollectionProvider,
    crashReporter: CrashReporter,
    publicationRepository: PublicationRepository,
    private val accountService: AccountService,
    private val miniReaderRepository: MiniReaderRepository,
    private val accessibilitySettingsRepository: AccessibilitySettingsRepository
): DbManager(baseProvider, crashReporter), DeviceSettingsStore {

    override fun getCollection(): CollectionRef {
        // Every settings document lives in the "device_setting" collection with the "user"
        // argument, and each method fetches the reference again through this call.
        return dbConfig.getOrCreateCollection("device_setting","user")
    }

    /**
     * Pushes the four flags into their local repositories one after another and writes nothing to
     * the settings collection, so an exception in one setter leaves the later ones unapplied.
     */
    suspend fun saveSettings(
        deviceSettings: DeviceSettings
    ) {
        miniReaderRepository.setVisible(
            deviceSettings.miniReaderVisible
        )
        accessibilitySettingsRepository.setToolBarLabelsVisible(
            deviceSettings.toolBarLabelsVisible
        )
        accessibilitySettingsRepository.setHighlightBordersVisible(
            deviceSettings.highlightBordersVisible
        )
        accessibilitySettingsRepository.setVolumeButtonTurnPages(
            deviceSettings.volumeButtonTurnPagesEnabled
        )
    }


    override suspend fun deleteDocument(documentId: String) {
        println("${"Device settings document deleted: "}${documentId}")
    }

    override suspend fun updateHighlightBorders(isVisible: Boolean) {
        // Without a loaded account there is no document key, so the change is dropped without an
        // error.
        val account = accountService.loadAccount() ?: return
        val ref = getCollection()
        val docId = documentKey(account)

        // The document is read first so the three flags not being changed keep their stored
        // values, and a missing document or field falls back to the defaults below.
        val existing = getDocument(ref, docId)

        // Defaults match the other update methods: mini reader hidden, toolbar labels shown,
        // volume paging off.
        val miniReader    = existing?.getBoolean("isMiniReaderVisible") ?: false
        val toolBarLabels = existing?.getBoolean("isToolBarLabelsVisible") ?: true
        val volumeButton  = existing?.getBoolean("isVolumeButtonTurnPagesEnabled") ?: false

        // The userId argument uses account.subject!!, which throws if the account has no subject,
        // and this happens after the read.
        ref.save(
            buildDocument(
                existing,
                DeviceSettings(
                    id = docId,
                    miniReaderVisible = miniReader,
                    toolBarLabelsVisible = toolBarLabels,
                    highlightBordersVisible = isVisible,
                    volumeButtonTurnPagesEnabled = volumeButton,
                    userId = account.subject!!,
                    issuer = account.issuer
                )
            )
        )
    }

    override suspend fun processDocument(snapshot: DocumentSnapshot): DeviceSettings {
        // Principal ID
        var id = snapshot.getString("id") ?: ""
        // A snapshot whose stored "id" field is absent or blank is rejected with
        // IllegalStateException, as if no document were found.
        if (id.isBlank()) {
            throw IllegalStateException("Document not found")
        }

        // The returned entity takes the snapshot's own id, and the stored "id" field is only used
        // for the check above.
        val documentId = snapshot.id

        // Campos principales
        val miniReaderVisible = snapshot.getBoolean("isMiniReaderVisible")
        val toolBarLabelsVisible = snapshot.getBoolean("isToolBarLabelsVisible")
        val highlightBordersVisible = snapshot.getBoolean("isHighlightBordersVisible")
        val volumeButtonTurnPagesEnabled = snapshot.getBoolean("isVolumeButtonTurnPagesEnabled")
        val userId = snapshot.getString("userId") ?: ""
        // Missing strings become empty, except version, which falls back to "0.0.1".
        val version = snapshot.getString("version") ?: "0.0.1"
        val issuer = snapshot.getString("issuer") ?: ""

        return DeviceSettings(
            id = documentId,
            miniReaderVisible = miniReaderVisible,
            toolBarLabelsVisible = toolBarLabelsVisible,
            highlightBordersVisible = highlightBordersVisible,
            volumeButtonTurnPagesEnabled = volumeButtonTurnPagesEnabled,
            userId = userId,
            version = version,
            issuer = issuer
        )
    }

    override suspend fun applyChange(entity: DocumentEntity) {
        // Any other entity type throws ClassCastException, and a DeviceSettings change only
        // updates the local repositories, not the stored document.
        saveSettings(entity as DeviceSettings)
    }

    override suspend fun updateMiniReaderVisible(isVisible: Boolean) {
        val account = accountService.loadAccount() ?: return
        val ref = getCollection()
        val docId = documentKey(account)

        // LEER PRIMERO
        val existing = getDocument(ref, docId)

        // Leer valores actuales de otros campos
        val accessibility = accessibilitySettingsRepository.readSettings()
        // Unlike the other updates, this one takes the remaining three flags from the
        // accessibility repository instead of the stored document. A null result there gives
        // labels shown, with borders and volume paging off.
        val toolBarLabels = accessibility?.isToolBarLabelsVisible ?: true
        val highlightBorders = accessibility?.isHighlightBordersVisible ?: false
        val volumeButtonTurn = accessibility?.isVolumeButtonTurnPagesEnabled ?: false

        // The existing document is still passed so that buildDocument copies it instead of
        // creating a new one.
        ref.save(
            buildDocument(
                existing,
                DeviceSettings(
                    id = docId,
                    miniReaderVisible = isVisible,
                    toolBarLabelsVisible = toolBarLabels,
                    highlightBordersVisible = highlightBorders,
                    volumeButtonTurnPagesEnabled = volumeButtonTurn,
                    userId = account.subject!!,
                    issuer = account.issuer
                )
            )
        )
    }

    /**
     * Uses the same read-then-merge flow as updateHighlightBorders and replaces only the toolbar
     * labels flag.
     */
    override suspend fun updateToolBarLabels(isVisible: Boolean) {
        val account = accountService.loadAccount() ?: return
        val ref = getCollection()
        val docId = documentKey(account)

        // LEER PRIMERO
        val existing = getDocument(ref, docId)

        // Leer valores actuales de otros campos
        val miniReader   = existing?.getBoolean("isMiniReaderVisible") ?: false
        val highlight    = existing?.getBoolean("isHighlightBordersVisible") ?: false
        val volumeButton = existing?.getBoolean("isVolumeButtonTurnPagesEnabled") ?: false

        ref.save(
            buildDocument(
                existing,
                DeviceSettings(
                    id = docId,
                    miniReaderVisible = miniReader,
                    toolBarLabelsVisible = isVisible,
                    highlightBordersVisible = highlight,
                    volumeButtonTurnPagesEnabled = volumeButton,
                    userId = account.subject!!,
                    issuer = account.issuer
                )
            )
        )
    }

    /**
     * The isVisible parameter sets the volume-button page turning flag.
     */
    override suspend fun updateVolumeButtonTurnPages(isVisible: Boolean) {
        val account = accountService.loadAccount() ?: return
        val ref = getCollection()
        val docId = documentKey(account)

        // LEER PRIMERO
        val existing = getDocument(ref, docId)

        // Leer valores actuales de otros campos
        val miniReader   = existing?.getBoolean("isMiniReaderVisible") ?: false
        val toolBarLabels = existing?.getBoolean("isToolBarLabelsVisible") ?: true
        val highlight    = existing?.getBoolean("isHighlightBordersVisible") ?: false

        ref.save(
            buildDocument(
                existing,
                DeviceSettings(
                id = docId,
                miniReaderVisible = miniReader,
                toolBarLabelsVisible = toolBarLabels,
                highlightBordersVisible = highlight,
                volumeButtonTurnPagesEnabled = isVisible,
                userId = account.subject!!,
                issuer = account.issuer
            ))
        )
    }

    fun buildDocument(existing: MutableDocument?, settings: DeviceSettings): MutableDocument {
        val id = settings.id
        val miniReader = settings.miniReaderVisible
        val toolBar = settings.toolBarLabelsVisible
        val highlight = settings.highlightBordersVisible
        val volume = settings.volumeButtonTurnPagesEnabled

        // When a document exists, it is copied and only the four flags are set, followed by
        // applyUserId, so the copy keeps its own id, version, userId and issuer.
        if (existing != null) {
            val doc = MutableDocument(existing)
            doc.setBoolean("isMiniReaderVisible", miniReader)
            doc.setBoolean("isToolBarLabelsVisible", toolBar)
            doc.setBoolean("isHighlightBordersVisible", highlight)
            doc.setBoolean("isVolumeButtonTurnPagesEnabled", volume)
            applyUserId(doc)
            return doc
        }

        // A new document is created under settings.id and gets the id, version, userId and issuer
        // strings before the four flags.
        return MutableDocument(null, id, null).apply {
            setString(id, "id")
            setString(settings.version, "version")
            setString(settings.userId, "userId")
            setString(settings.issuer, "issuer")
            applyUserId(this)
            setBoolean("isMiniReaderVisible", miniReader)
            setBoolean("isToolBarLabelsVisible", toolBar)
            setBoolean("isHighlightBordersVisible", highlight)
            setBoolean("isVolumeButtonTurnPagesEnabled", volume)
        }
    }

    companion object {
        @JvmStatic
        fun documentKey(account: Account): String {
            // Joins issuer and subject with a hyphen, so issuer "idp" and subject "42" give
            // "idp-42", and the string template renders a null subject as "null".
            return "${account.issuer}-${account.subject}"
        }
    }
}
