package app.license

import app.license.StatusDocument as w_2
import app.document.PublicationMetadata
import app.download4.LcpContextData

/** The documents of a checked license: the license, its decryption context or error, and the status. */
data class TakeSearchContinuation(
    val license: PublicationMetadata,
    val context: LicenseContext,
    val status: w_2?,
)

/** What the license check gives for decryption: a context, or the reason the license can't be used. */
sealed class LicenseContext

/** The license opened with this decryption context. */
data class ValidContext(val context: LcpContextData) : LicenseContext()

/** The license can't be used now; [error] tells why. */
data class ZipArchiveData(val error: jn.t0_2) : LicenseContext()
