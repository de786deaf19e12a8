package app.database

import androidx.sqlite.SQLiteConnection

/** A row of the passphrases table: the hashed [passphrase] of licence [licenseId], kept for [userId] (null when the licence names none). */
data class PassphraseEntry(val licenseId: String, val provider: String, val userId: String?, val passphrase: String)

/**
 * A read of the passphrases table, run on a connection; [kind] 2 gives the passphrase of licence
 * [key] (null when none is stored), 3 every passphrase stored for user [key].
 */
class PassphraseQuery(val key: String, val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? = when (kind) {
        2 -> connection.prepare("SELECT passphrase FROM passphrases WHERE license_id = ?").use { statement ->
            statement.bindText(1, key)
            if (statement.step()) statement.getText(0) else null
        }
        3 -> connection.prepare("SELECT passphrase FROM passphrases WHERE user_id = ?").use { statement ->
            statement.bindText(1, key)
            val passphrases = ArrayList<String>()
            while (statement.step()) passphrases.add(statement.getText(0))
            passphrases
        }
        else -> throw IllegalArgumentException("PassphraseQuery kind $kind is not in this build")
    }
}
