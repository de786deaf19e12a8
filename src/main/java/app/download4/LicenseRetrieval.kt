package app.download4

import android.content.Context
import android.os.Build
import androidx.room.util.performSuspending
import app.database2.WorkSpecQuery
import app.document.PublicationMetadata
import app.document.SourceBytes
import app.license.Cancelled
import app.license.ContentSource
import app.license.FailureState
import app.license.LicenseSession
import app.license.RetrievedLicenseData
import app.license.Valid
import container.OpenOptions
import font.platform.PlatformFontEngine
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import opening.ProgressCallback
import org.readium.r2.shared.util.getOrThrow

/**
 * Retrieves the licence kept in [opts] and opens a [LicenseSession] on it: the licence is checked
 * by the LCP state machine (status document through [dispatchers], device registration, the
 * passphrase that [crypto] finds or asks [callback] for, then the integrity check), and its row is
 * kept in [repo]'s licences table. A licence the check refuses throws why; a cancelled passphrase
 * prompt throws too. The integrity check and the revocation list run on liblcp, the native LCP
 * library this build does not have, so no licence passes them here.
 */
suspend fun LicenseSession(
    scope: CoroutineScope,
    ctx: Context,
    service: PublicationSource,
    repo: PublicationRepository,
    dl: DownloadSettings,
    dispatchers: PlatformFontEngine,
    crypto: PassphraseProvider,
    callback: ProgressCallback,
    opts: OpenOptions,
): LicenseSession {
    val data = opts.read()
    val licence = SourceBytes(data)
    val database = repo.dao.database
    val validation = ContentSource(
        authentication = callback,
        ignoreInternetErrors = false,
        crl = { throw IllegalStateException("liblcp is missing on the classpath") },
        device = { license, link ->
            if (performSuspending(database, true, false, WorkSpecQuery(license.id, 26)) == true) {
                null
            } else {
                val (id, name) = deviceIdAndName(ctx)
                val url = link.href.a(mapOf("id" to id, "name" to name))
                val status = dispatchers.httpRequest(url, mapOf("id" to id, "name" to name), HttpMethod.POST).getOrThrow()
                performSuspending(database, false, true, WorkSpecQuery(license.id, 27))
                status
            }
        },
        network = { url -> dispatchers.httpRequest(url).getOrThrow() },
        passphrases = { _, _ -> crypto.findPassphrase(licence, callback) },
        context = { _, _, _ -> throw IllegalStateException("liblcp is missing on the classpath") },
        onLicenseValidated = { license -> keepLicense(repo, license, licence) },
        h = false,
    )
    // Each step of the check raises the next on the same thread, so it has ended on return.
    validation.validate(RetrievedLicenseData(data))
    val documents = when (val state = validation.state) {
        is Valid -> state.documents
        is FailureState -> throw state.error ?: IllegalStateException("The licence check failed")
        Cancelled -> throw IllegalStateException("The passphrase prompt was cancelled")
        else -> throw IllegalStateException("The licence check stopped in $state")
    }
    return LicenseSession.loadLicenseState(documents, validation, service, dl, dispatchers)
}

/** The licence of a checked session. */
val LicenseSession.license: PublicationMetadata
    get() = documents.license

/** Adds the licence's row, with the print and copy rights it grants, unless it is kept already. */
private fun keepLicense(repo: PublicationRepository, license: PublicationMetadata, document: SourceBytes) {
    val rights = document.content.optJSONObject("rights")
    repo.dao.database.openHelper.writableDatabase.execSQL(
        "INSERT OR IGNORE INTO licenses (license_id, right_print, right_copy) VALUES (?, ?, ?)",
        arrayOf<Any?>(
            license.id,
            rights?.takeIf { it.has("print") }?.getInt("print"),
            rights?.takeIf { it.has("copy") }?.getInt("copy"),
        ),
    )
}

/** This device's LCP id, made once and kept in the app's preferences, and its model name. */
private fun deviceIdAndName(ctx: Context): Pair<String, String> {
    val preferences = ctx.getSharedPreferences("lcp_device", Context.MODE_PRIVATE)
    val id = preferences.getString("device_id", null) ?: UUID.randomUUID().toString().also {
        preferences.edit().putString("device_id", it).apply()
    }
    return id to (Build.MODEL ?: "Android")
}
