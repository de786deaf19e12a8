package app.passphrase

import app.document.SourceBytes

/** Why the user is asked for a licence's passphrase. */
enum class PassphraseReason {
    /** No stored passphrase opens the licence. */
    PassphraseNotFound,

    /** The passphrase the user gave does not open the licence. */
    InvalidPassphrase,
}

/** A request for the passphrase of the licence [document]. */
class PassphraseRequest(val document: SourceBytes)

/** Asks the user for a licence's passphrase; null when the user gives none. */
interface ProgressCallback {
    suspend fun requestPassphrase(request: PassphraseRequest, reason: PassphraseReason): String?
}
