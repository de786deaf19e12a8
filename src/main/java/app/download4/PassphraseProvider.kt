/*
 * Finds a document's passphrase, first among stored candidates and then by asking through a
 * callback. findPassphrase tests the candidates from collectCandidates with PassphraseEncoder. If
 * none matches, it falls back to promptPassphrase, which hashes the reply, tests it, stores any
 * match through the passphrase DAO on context and prompts again after any failure.
 */
package app.download4

import java.io.UnsupportedEncodingException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import androidx.room.util.performSuspending
import app.codec.HexEncoder
import app.database.PassphraseEntry
import app.database.PassphraseQuery
import app.document.SourceBytes
import app.passphrase.PassphraseReason
import app.passphrase.PassphraseRequest
import app.passphrase.ProgressCallback
import app.publication.util.DispatchLambda
import app.sync2.SwitchFunction

class PassphraseProvider(val context: PublicationSource) {

    companion object {
        /**
         * The pattern accepts exactly 64 hexadecimal characters in either case, the same shape as
         * the SHA-256 hex strings built in promptPassphrase.
         */
        val filter = sk.r_2("^([a-f0-9]{64})$", RegexOption.IGNORE_CASE)
    }

    suspend fun promptPassphrase(
        document: SourceBytes,
        reason: PassphraseReason,
        callback: ProgressCallback
    ): String? {
        val result = callback.requestPassphrase(PassphraseRequest(document), reason)
        // A null reply ends the prompting loop, and every pending call returns null.
        if (result == null) {
            return null
        }

        val bytes = try {
            result.toByteArray(Charsets.UTF_8)
        } catch (e: UnsupportedEncodingException) {
            result.toByteArray(Charsets.UTF_8)
        }
        val messageDigest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            // This is thrown before the try below, so a missing algorithm reaches the caller
            // rather than causing another prompt.
            throw IllegalArgumentException(e)
        }
        val digest = messageDigest.digest(bytes)
        // A 32-byte digest becomes 64 hex characters. A reply that is itself 64 hex digits
        // therefore yields two candidates: its hash and the reply itself.
        val hash = String(HexEncoder.encode(digest))
        // Candidates: the SHA-256 hex of the input, plus the raw input when it passes the filter
        val candidates = arrayOf(hash)
        val list = arrayListOf(*candidates)
        if (filter.matches(result)) {
            list += result
        }

        // Any failure while matching or storing asks the user again
        return try {
            val encoded = PassphraseEncoder.findMatchingPassphrase(document.content.toString(), list)

            val dao = context.passphraseDao
            // Stores the match with the document id, label and book id. This write passes false
            // and true where the reads in collectCandidates pass true and false.
            performSuspending(
                dao.db,
                false,
                true,
                SwitchFunction(
                    17,
                    dao,
                    PassphraseEntry(
                        document.id,
                        document.label,
                        document.details.bookId,
                        encoded
                    )
                )
            )

            encoded
        } catch (e: Exception) {
            // Each retry carries InvalidPassphrase and continues until a match is stored or the
            // callback returns null.
            promptPassphrase(document, PassphraseReason.InvalidPassphrase, callback)
        }
    }

    /**
     * Merges three lookups into an insertion-ordered set. Duplicates collapse, and document-id
     * results stay ahead of the rest.
     */
    suspend fun collectCandidates(document: SourceBytes): List<String> {
        val dao = context.passphraseDao
        val set = mutableSetOf<String>()

        val c1 = performSuspending(
            dao.db,
            true,
            false,
            PassphraseQuery(document.id, 2)
        ) as String?
        if (c1 != null) {
            set += c1
        }

        val bookId = document.details.bookId
        // Documents without a book id skip the book-level query.
        if (bookId != null) {
            val c2 = performSuspending(
                dao.db,
                true,
                false,
                PassphraseQuery(bookId, 3)
            ) as List<String>
            set += c2
        }

        val c3 = performSuspending(
            dao.db,
            true,
            false,
            DispatchLambda(8)
        ) as Collection<String>
        set += c3

        return set.toList()
    }

    suspend fun findPassphrase(document: SourceBytes, callback: ProgressCallback?): String? {
        val candidates = collectCandidates(document)

        // A throw from matching counts as no match, but exceptions from collectCandidates are not
        // caught here.
        val encoded = try {
            PassphraseEncoder.findMatchingPassphrase(
                document.content.toString(),
                candidates
            )
        } catch (e: Exception) {
            null
        }

        return if (encoded != null) {
            encoded
        } else if (callback != null) {
            promptPassphrase(
                document,
                PassphraseReason.PassphraseNotFound,
                callback
            )
        } else {
            null
        }
    }
}
