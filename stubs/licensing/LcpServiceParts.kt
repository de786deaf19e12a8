// Stand-in for the parts of Readium's LCP service that run on liblcp, the native LCP library this
// build does not ship. LcpContainer makes them only once NativeLcpClient finds liblcp, so here they
// are never made; they hold what they are given and do nothing of their own.
package licensing

import android.content.Context
import assets.AssetResolver
import assets.FileAsset
import client.ServiceClient
import credentials.AccessKey
import org.readium.r2.lcp.persistence.LcpDao
import outcome.Failure
import outcome.Outcome
import protection.LicenseFailure
import protection.LicenseService
import result.MessageError

/** The store of licences, or of passphrases when [licenses] is false, in the LCP database. */
class LicenseStore(val dao: LcpDao, val licenses: Boolean = true)

/** Checks licences and their status documents through [client]. */
class LicenseChecker(val store: LicenseStore, val client: ServiceClient, val context: Context)

/** Checks the certificate revocation list through [client]. */
class RevocationChecker(val client: ServiceClient, val context: Context)

/** Finds and keeps the passphrases of licences. */
class PassphraseManager(val store: LicenseStore)

/** The LCP service: licences, their passphrases and the assets they protect. */
class LicenseServiceImpl(
    val store: LicenseStore,
    val revocationChecker: RevocationChecker,
    val licenseChecker: LicenseChecker,
    val client: ServiceClient,
    val passphraseManager: PassphraseManager,
    val context: Context,
    val assetResolver: AssetResolver,
) : LicenseService {
    /** Opens the licence of [asset]; that takes liblcp, so here it always fails. */
    suspend fun open(asset: FileAsset, key: AccessKey): Outcome<Nothing> =
        Failure(LicenseFailure(MessageError("liblcp is missing on the classpath", null)))
}
