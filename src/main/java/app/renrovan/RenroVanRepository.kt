/*
 * Reads and writes per-file rights snapshots in one document collection. processDocument turns a
 * stored document into a CouchBaseRenroVanSnapshot, and fetchSnapshot reuses it after finding a
 * document by fileId, then maps the result to the model snapshot. saveSnapshot either updates the
 * counts on an existing document or creates a new one owned by the loaded account. The applyChange
 * and deleteDocument hooks only log.
 */
package app.renrovan

import app.dispatch2.a_2
import app.dispatch2.e1_2
import app.dispatch2.g0_2
import app.dispatch2.h1_2
import app.dispatch2.i0_2
import app.dispatch2.i1_2
import app.dispatch2.j0_2
import app.dispatch2.l0_2
import app.dispatch2.t0_2
import app.dispatch2.v_2
import app.account4.AccountService
import android.util.Log
import app.db.DbManager
import app.db.DocumentEntity
import app.model.RenroVanSnapshot as ModelRenroVanSnapshot
import crashreporting.CrashReporter
import db.collections.CollectionManager
import db.collections.CollectionProvider

class RenroVanRepository(
    collectionProvider: CollectionProvider,
    crashReporter: CrashReporter,
    private val accountService: AccountService
) : DbManager(collectionProvider, crashReporter), ThumbnailSource {
    /**
     * All reads and writes go through this collection; the cast throws ClassCastException unless
     * dbConfig is a CollectionManager.
     */
    override fun getCollection(): v_2 =
        (dbConfig as CollectionManager).getOrCreateCollection("lcp_rights", "user")

    override suspend fun processDocument(doc: g0_2): CouchBaseRenroVanSnapshot {
        // A missing or blank fileId is rejected. licenseId, issuer and userId fall back to an
        // empty string, so they are never null here.
        val fileId = doc.getString("fileId") ?: ""
        if (fileId.isBlank()) {
            throw IllegalStateException("FileId not found")
        }
        return CouchBaseRenroVanSnapshot(
            couchBaseDocumentId = doc.getId(),
            fileId = fileId,
            licenseId = doc.getString("licenseId") ?: "",
            issuer = doc.getString("issuer") ?: "",
            userId = doc.getString("userId") ?: "",
            charactersToCopyLeft = if (doc.contains("charactersToCopyLeft")) doc.getInt("charactersToCopyLeft") else null,
            pagesToPrintLeft = if (doc.contains("pagesToPrintLeft")) doc.getInt("pagesToPrintLeft") else null
        )
    }

    override suspend fun applyChange(entity: DocumentEntity) {
        // The cast requires an entity built by processDocument; nothing is stored, the sync is
        // only logged.
        Log.i("DbManager", "LCP Rights snapshot synced from CouchBase: ${(entity as CouchBaseRenroVanSnapshot).fileId}")
    }

    override suspend fun deleteDocument(id: String) {
        Log.i("DbManager", "LCP Rights snapshot deleted: $id")
    }

    suspend fun fetchSnapshot(fileHash: String): ModelRenroVanSnapshot? {
        return try {
            val col = getCollection()
            // Query the collection for the document whose fileId matches.
            val fileExpr = j0_2("", 1)
            val ctrlExpr = i1_2().also { it.a = fileExpr }
            val group = h1_2(arrayOf(ctrlExpr))
            val qb = l0_2().also { it.d(group); it.h = a_2(col, 2) }
            val left = j0_2("fileId", 1)
            val right = j0_2(fileHash, 0)
            val eq = i0_2(left, right)
            val query = l0_2().also { it.d(qb); it.i = eq }.a()
            val results = query.s()
            // Only the first row is used. Each missing step, from no rows to no document for the
            // id, returns null instead of throwing.
            if (results.isEmpty()) return null
            val map = (results[0] as e1_2).c(col.b.H()) ?: return null
            val docId = map.g("id") ?: return null
            val doc = col.getDocument(docId) ?: return null
            val entity = processDocument(doc)
            ModelRenroVanSnapshot(
                entity.fileId,
                entity.licenseId,
                entity.couchBaseDocumentId,
                entity.charactersToCopyLeft,
                entity.pagesToPrintLeft
            )
        } catch (e: Exception) {
            Log.e("DbManager", "Error getting LCP snapshot", e)
            null
        }
    }

    suspend fun saveSnapshot(snapshot: ModelRenroVanSnapshot) {
        // With no loaded account the save is skipped silently; a null subject makes the `!!` below
        // throw.
        val account = accountService.loadAccount() ?: return
        val col = getCollection()
        val existingDoc = getDocument(col, snapshot.couchBaseDocId)

        val issuer = account.issuer
        val userId = account.subject!!
        // A new id combines owner and file: issuer "iss", subject "u1" and hash "abc" give
        // "iss-u1-abc-lcp-rights".
        val docId = snapshot.couchBaseDocId ?: "${issuer}-${userId}-${snapshot.fileHash}-lcp-rights"
        val doc = if (existingDoc != null) {
            // On an existing document only the two counts change. A null count removes the field,
            // which processDocument then reads back as null, while fileId, licenseId and owner
            // stay as stored.
            t0_2(existingDoc).also { mDoc ->
                if (snapshot.charactersToCopyLeft != null) {
                    mDoc.setInt(snapshot.charactersToCopyLeft, "charactersToCopyLeft")
                } else {
                    mDoc.remove("charactersToCopyLeft")
                }
                if (snapshot.pagesToPrintLeft != null) {
                    mDoc.setInt(snapshot.pagesToPrintLeft, "pagesToPrintLeft")
                } else {
                    mDoc.remove("pagesToPrintLeft")
                }
            }
        } else {
            // A new document gets its id, version, owner and file fields; null counts are left out
            // entirely.
            t0_2(null, docId, null).also { mDoc ->
                mDoc.setString(docId, "id")
                mDoc.setString("0.0.1", "version")
                mDoc.setString(issuer, "issuer")
                mDoc.setString(userId, "userId")
                mDoc.setString(snapshot.fileHash, "fileId")
                mDoc.setString(snapshot.licenseId, "licenseId")

                if (snapshot.charactersToCopyLeft != null) {
                    mDoc.setInt(snapshot.charactersToCopyLeft, "charactersToCopyLeft")
                }
                if (snapshot.pagesToPrintLeft != null) {
                    mDoc.setInt(snapshot.pagesToPrintLeft, "pagesToPrintLeft")
                }
                applyUserId(mDoc)
            }
        }
        saveDocument(col, doc, docId)
        Log.i("DbManager", "LCP Rights snapshot synced: ${snapshot.fileHash}")
    }
}
