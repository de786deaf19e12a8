// Stand-in for the LCP engine's native passphrase check (liblcp), which is not served. No passphrase is made up or
// accepted here: every check fails, so a protected publication is never unlocked and the passphrase is asked again.
package app.download4

/** Finds which of the hashed passphrases opens a licence. */
object PassphraseEncoder {
    /** The one of [hashedPassphrases] that opens the licence [licenseJson]; always fails, as liblcp is missing. */
    @JvmStatic
    fun findMatchingPassphrase(licenseJson: String, hashedPassphrases: List<String>): String =
        throw IllegalStateException("liblcp is missing on the classpath")
}
