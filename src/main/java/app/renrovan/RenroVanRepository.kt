package app.renrovan

import app.sync.a_2
import app.dispatch2.e1_2
import app.dispatch2.g0_2
import app.dispatch2.h1_2
import app.dispatch2.i0_2
import app.dispatch2.i1_2
import app.dispatch2.j0_2
import app.dispatch2.l0_2
import app.dispatch2.t0_2
import app.dispatch2.t_2
import app.dispatch2.v_2
import accountservice.AccountService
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
    override val collection: v_2
        get() = (dbConfig as CollectionManager).getOrCreateCollection("lcp_rights", "user")

    /**
     * Rejects documents with a missing or blank fileId. Other null strings become empty, and each
     * limit stays null when its key check fails.
     */
    override suspend fun processDocument(doc: g0_2): CouchBaseRenroVanSnapshot {
        val fileId = doc.n("fileId") ?: ""
        if (fileId.isBlank()) {
            throw IllegalStateException("FileId not found")
        }
        return CouchBaseRenroVanSnapshot(
            couchBaseDocumentId = doc.b,
            fileId = fileId,
            licenseId = doc.n("licenseId") ?: "",
            issuer = doc.n("issuer") ?: "",
            userId = doc.n("userId") ?: "",
            charactersToCopyLeft = if (doc.f().c("charactersToCopyLeft")) doc.k("charactersToCopyLeft") else null,
            pagesToPrintLeft = if (doc.f().c("pagesToPrintLeft")) doc.k("pagesToPrintLeft") else null
        )
    }

    override suspend fun applyChange(entity: DocumentEntity) {
        Log.i("DbManager", "LCP Rights snapshot synced from CouchBase: ${(entity as CouchBaseRenroVanSnapshot).fileId}")
    }

    override suspend fun deleteDocument(id: String) {
        Log.i("DbManager", "LCP Rights snapshot deleted: $id")
    }

    /**
     * Returns null when nothing matches, when any lookup step yields null, or on any exception.
     */
    suspend fun fetchSnapshot(fileHash: String): ModelRenroVanSnapshot? {
        return try {
            val col = collection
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
            // Only the first result is used; further documents with the same fileId are ignored.
            if (results.isEmpty()) return null
            val map = (results[0] as e1_2).c(col.b.H()) ?: return null
            val docId = map.g("id") ?: return null
            val doc = col.B0(t_2(1, col, docId)) as g0_2? ?: return null
            val entity = processDocument(doc)
            ModelRenroVanSnapshot(
                entity.fileId,
                entity.licenseId,
                entity.couchBaseDocumentId,
                entity.charactersToCopyLeft,
                entity.pagesToPrintLeft
            )
        } catch (e: Exception) {
            // This also catches the blank-fileId exception from processDocument, so a bad document
            // reads as no snapshot.
            Log.e("DbManager", "Error getting LCP snapshot", e)
            null
        }
    }

    suspend fun saveSnapshot(snapshot: ModelRenroVanSnapshot) {
        // Without a loaded account nothing is saved, and the caller is not told.
        val account = accountService.loadAccount() ?: return
        val col = collection
        val existingDoc = getDocument(col, snapshot.couchBaseDocumentId)

        val issuer = account.issuer
        // subject must be set here; a null value throws NullPointerException.
        val userId = account.subject!!
        // Stable id per issuer, user and file. For example, issuer iss, userId u1 and fileId f9
        // give "iss-u1-f9-lcp-rights".
        val docId = snapshot.couchBaseDocumentId ?: "${issuer}-${userId}-${snapshot.fileId}-lcp-rights"
        // Existing documents keep their identity fields; only the two limit keys are touched.
        val doc = if (existingDoc != null) {
            t0_2(existingDoc).also { mDoc ->
                if (snapshot.charactersToCopyLeft != null) {
                    mDoc.y(snapshot.charactersToCopyLeft, "charactersToCopyLeft")
                } else {
                    mDoc.t("charactersToCopyLeft")
                }
                if (snapshot.pagesToPrintLeft != null) {
                    mDoc.y(snapshot.pagesToPrintLeft, "pagesToPrintLeft")
                } else {
                    mDoc.t("pagesToPrintLeft")
                }
            }
        } else {
            // Limits are written only when non-null, so processDocument later reads an absent key
            // back as null.
            t0_2(null, docId, null).also { mDoc ->
                mDoc.z(docId, "id")
                mDoc.z("0.0.1", "version")
                mDoc.z(issuer, "issuer")
                mDoc.z(userId, "userId")
                mDoc.z(snapshot.fileId, "fileId")
                mDoc.z(snapshot.licenseId, "licenseId")

                if (snapshot.charactersToCopyLeft != null) {
                    mDoc.y(snapshot.charactersToCopyLeft, "charactersToCopyLeft")
                }
                if (snapshot.pagesToPrintLeft != null) {
                    mDoc.y(snapshot.pagesToPrintLeft, "pagesToPrintLeft")
                }
                applyUserId(mDoc)
            }
        }
        col.y0(doc)
        Log.i("DbManager", "LCP Rights snapshot synced: ${snapshot.fileId}")
    }
}
