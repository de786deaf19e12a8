package licensing

/**
 * The binding to liblcp, Readium's native LCP library, which this build does not ship: LCP
 * licences can only be checked and their publications decrypted where that library is present.
 */
object NativeLcpClient {
    /** The library's entry class, present on the class path only when liblcp is bundled. */
    private const val LIBRARY_CLASS = "org.readium.lcp.sdk.Lcp"

    /** Throws ClassNotFoundException when liblcp is not on the class path. */
    @JvmStatic
    fun ensureAvailable() {
        Class.forName(LIBRARY_CLASS)
    }
}
