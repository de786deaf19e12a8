package io

/** Checks a passphrase against a licence and tells whether any uses of it remain. */
interface PassphraseChecker {
    /** Whether the licence still has uses left. */
    fun hasRemaining(): Boolean

    /** Whether [passphrase] is accepted for the licence. */
    suspend fun checkPassphrase(passphrase: String): Boolean
}
