// Stand-in for Readium's LCP content protection, which runs on liblcp, the native LCP library this
// build does not ship; LcpContainer makes it only when liblcp is present, so never here.
package protection

import assets.AssetResolver
import auth.PassphraseAuthentication
import licensing.LicenseServiceImpl
import result.MessageError

/** The LCP service as the container hands it out. */
interface LicenseService

/** Unlocks LCP-protected publications with [service], asking [authentication] for passphrases. */
class LicenseContentProtection(
    val service: LicenseServiceImpl,
    val authentication: PassphraseAuthentication,
    val assetResolver: AssetResolver,
)

/** The LCP service could not be made; [error] tells why. */
class LicenseFailure(val error: MessageError) {
    override fun toString(): String = "LicenseFailure(${error.b()})"
}
