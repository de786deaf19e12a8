package cursor

import app.result.Outcome
import kotlinx.coroutines.flow.StateFlow
import org.readium.r2.shared.publication.Publication

/** An opened publication's LCP licence, as one of its services. */
interface PublicationLicense {
    /** The licence document. */
    val document: LicenseDocument

    /** How many characters may still be copied, or null when copying is not limited. */
    val remaining: StateFlow<Int?>

    /** How many pages may still be printed, or null when printing is not limited. */
    val lastResult: StateFlow<Int?>

    /** Decrypts [data] with the licence's content key: the plain bytes, or a failure with why not. */
    suspend fun decrypt(data: ByteArray): Outcome<ByteArray>
}

/** A licence document: its [info]. */
class LicenseDocument(val info: LicenseInfo)

/** What identifies a licence: its [id]. */
class LicenseInfo(val id: String)

object CursorUtil {
    /** The LCP licence of [publication], or null when it has none. */
    @JvmStatic
    fun findLicense(publication: Publication): PublicationLicense? =
        publication.findService(PublicationLicense::class)
}
