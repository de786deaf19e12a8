package app.store

import app.download4.LcpTables
import kotlin.coroutines.Continuation

/**
 * The transaction body of a licence's copy check: with no copy limit (right_copy NULL or no row) it
 * answers true; with at least [count] copies left it takes [count] off and answers true; otherwise
 * false and nothing changes. It is the compiled form of a suspend block (the transaction runner
 * calls it with its continuation) and never suspends; [completion] is that form's slot, not used.
 */
class PassphraseTransaction(
    private val dao: LcpTables,
    private val count: Int,
    private val licenseId: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : (Continuation<Any?>) -> Any? {
    override fun invoke(continuation: Continuation<Any?>): Any? {
        val db = dao.database
        val left = db.query("SELECT right_copy FROM licenses WHERE license_id = ?", arrayOf<Any?>(licenseId)).use { c ->
            if (c.moveToFirst() && !c.isNull(0)) c.getInt(0) else null
        } ?: return true
        if (left < count) return false
        db.openHelper.writableDatabase.execSQL(
            "UPDATE licenses SET right_copy = ? WHERE license_id = ?", arrayOf<Any?>(left - count, licenseId)
        )
        return true
    }
}
