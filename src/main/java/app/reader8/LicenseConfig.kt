package app.reader8

import com.telnetro.readingsystem.listener.OnLicenseEventListener

/**
 * The licence key pair set once through TelnetroReaderFramework.setLicenseOptions, and the
 * licence event listeners registered there. The engine client sends the pair to the engine, whose
 * licence check decides whether reading may go on.
 */
object LicenseConfig {
    var apiKey: String? = null
    var apiSecret: String? = null

    val listeners: MutableList<OnLicenseEventListener> = mutableListOf()

    /**
     * Rejects keys that cannot be a key at all: blank ones and ones holding whitespace.
     */
    val validator: KeyValidator = KeyValidator()

    class KeyValidator {
        fun isValid(key: String): Boolean = key.isNotBlank() && key.none { it.isWhitespace() }
    }
}

/** The name the reader session gives the licence key pair. */
typealias LicenseCredentials = LicenseConfig

/** The name the licence manager gives the shared licence listeners. */
typealias SharedLicenseListeners = LicenseConfig
