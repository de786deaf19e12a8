package app.sync2

import androidx.sqlite.SQLiteConnection
import app.database.PassphraseEntry

/**
 * A one-argument function whose body [kind] selects, with the values it closes over. Kind 17 is the
 * passphrase store's write: run on a connection, it inserts [argument] (a PassphraseEntry) into the
 * passphrases table. Other kinds are not in this build.
 */
class SwitchFunction(val kind: Int, val receiver: Any?, val argument: Any?) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            17 -> {
                // Licence id, provider, user id (may be null) and passphrase, in the entry's order.
                val (licenseId, provider, userId, passphrase) = argument as PassphraseEntry
                (p1 as SQLiteConnection).prepare(
                    "INSERT OR REPLACE INTO passphrases (license_id, provider, user_id, passphrase) VALUES (?, ?, ?, ?)"
                ).use { statement ->
                    statement.bindText(1, licenseId)
                    statement.bindText(2, provider)
                    if (userId == null) statement.bindNull(3) else statement.bindText(3, userId)
                    statement.bindText(4, passphrase)
                    statement.step()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("SwitchFunction kind $kind is not in this build")
        }
    }
}
