/*
 * Ties one license to a coroutine scope and two value flows, each built from a query on the
 * "licenses" table of the download repository's database. The class subscribes to the states
 * source while it is constructed. hasRemaining reads the current value of the status flow.
 * checkPassphrase runs a PassphraseTransaction for the current license id inside a database
 * transaction. close cancels the scope the flows were started in.
 */
package app.license

import app.flow.OptionsSetCallback
import app.reader.ui.ComposeUiHelpers
import app.coroutines.CoroutineRunner
import app.coroutines.TaskScope
import app.database2.WorkSpecQuery
import app.download4.DownloadSettings
import app.download4.PublicationSource
import app.flow.FlowUtils
import app.flow.ValueFlow
import app.session.SessionHandle
import app.store.PassphraseTransaction
import androidx.room.util.createFlow
import font.platform.PlatformFontEngine
import io.PassphraseChecker

class LicenseSession(
    val scope: TaskScope,
    var documents: TakeSearchContinuation,
    states: ContentSource,
    val repository: PublicationSource,
    val linkLicense: ValueFlow<*>,
    val linkStatus: ValueFlow<*>
) : PassphraseChecker, SessionHandle {

    companion object {
        /**
         * Opens both "licenses" table queries for the license of [publication] as value flows
         * in a new scope and returns the session holding them.
         */
        suspend fun loadLicenseState(
            publication: TakeSearchContinuation,
            dependencyKey: ContentSource,
            downloadManager: PublicationSource,
            contentProtection: DownloadSettings,
            authorization: PlatformFontEngine
        ): LicenseSession {
            // Each session gets its own scope, so cancelling it in close() touches no other
            // session.
            val scope = CoroutineRunner.newScope()

            val id = publication.license.id

            // With Room's createFlow, the query re-runs whenever the "licenses" table changes;
            // false means it is not wrapped in a transaction. This flow differs from linkStatus
            // only in the code passed to WorkSpecQuery.
            val linkLicense = FlowUtils.toValueFlow(
                createFlow(
                    downloadManager.dao.database,
                    false,
                    arrayOf("licenses"),
                    WorkSpecQuery(id, 29)
                ),
                scope
            )

            val linkStatus = FlowUtils.toValueFlow(
                createFlow(
                    downloadManager.dao.database,
                    false,
                    arrayOf("licenses"),
                    WorkSpecQuery(id, 28)
                ),
                scope
            )

            return LicenseSession(scope, publication, dependencyKey, downloadManager, linkLicense, linkStatus)
        }
    }

    init {
        // Registration happens during construction, so the callback is bound to this before any
        // other member is called. states is not stored as a field.
        ContentSource.observe(states, ObserveMode.Always, OptionsSetCallback(this, 16))
    }

    // Remaining count from the status query; a missing value counts as one.
    override fun hasRemaining(): Boolean = ((linkStatus.value as Int?) ?: 1) > 0

    /**
     * Only the passphrase length and the license id reach PassphraseTransaction, and the
     * transaction result is cast to Boolean. Any exception, including a failed cast, yields false.
     */
    override suspend fun checkPassphrase(passphrase: String): Boolean {
        return try {
            val length = passphrase.length
            val id = documents.license.id
            val dao = repository.dao
            ComposeUiHelpers.runInTransactionSuspend(dao.database, PassphraseTransaction(dao, length, id, null)) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Cancels the session scope with no cause; both flows from loadLicenseState were started in
     * this scope.
     */
    override fun close() {
        CoroutineRunner.cancel(scope, null)
    }
}
