/*
 * Tracks how many characters may still be copied from an LCP-licensed publication, keeping a
 * stored snapshot keyed by file hash in step with the license. getCharactersLeft consumes the
 * copied text on the license, subtracts its length from the snapshot's count and saves the result
 * through registerCopy. syncCharactersLeft consumes the gap when the license reports more
 * characters left than the snapshot. The methods that read or save snapshots cast the repository
 * to RenroVanRepository, so any other ThumbnailSource ends in a failed Result.
 */
package app.retriever

import app.renrovan.RenroVanRepository
import app.renrovan.ThumbnailSource
import app.model.RenroVanSnapshot
import app.deeplink.UiHelpers
import cursor.CursorUtil
import org.readium.r2.shared.publication.x0_2

class LcpCopyLimiter(
    private val renroVanSyncRepository: ThumbnailSource
) {
    suspend fun getCharactersLeft(
        publication: x0_2,
        text: String,
        fileHash: String?
    ): Result<Int?> {
        try {
            // Without a hash no snapshot can be looked up, so nothing is consumed and the count is
            // unknown.
            if (fileHash == null) {
                return Result.success(null)
            }
            val snapshot = (renroVanSyncRepository as RenroVanRepository).fetchSnapshot(fileHash)
            // No license means no copy limit, so the text is not consumed and the fetched snapshot
            // goes unused.
            if (CursorUtil.findLicense(publication) == null) {
                return Result.success(null)
            }
            with(UiHelpers) { publication.resolveIoOrDefault() }.consume(text)
            val left = snapshot?.charactersToCopyLeft
            // For example, 500 stored and 120 copied gives 380, while 50 stored and 80 copied
            // gives -30, since nothing clamps it; a missing snapshot or count gives null.
            val charactersLeft = left?.minus(text.length)
            // The Result of registerCopy is dropped, so a missing license ID does not change the
            // value returned here.
            registerCopy(publication, fileHash, charactersLeft)
            return Result.success(charactersLeft)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun syncCharactersLeft(publication: x0_2, fileHash: String): Result<Unit> {
        try {
            val snapshot = (renroVanSyncRepository as RenroVanRepository).fetchSnapshot(fileHash)
                ?: return Result.success(Unit)
            val expectedLeft = snapshot.charactersToCopyLeft
            val actualLeft = CursorUtil.findLicense(publication)?.remaining?.value
            // Consume the difference so the license count matches the stored one.
            if (expectedLeft != null && actualLeft != null && expectedLeft < actualLeft) {
                // For example, a license reporting 1000 left against a stored 800 consumes 200;
                // when the stored count is equal or higher, nothing is consumed.
                val charactersConsumed = actualLeft - expectedLeft
                consumeCharacters(publication, charactersConsumed)
            }
            return Result.success(Unit)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun registerCopy(
        publication: x0_2,
        fileHash: String,
        charactersLeft: Int?
    ): Result<Unit> {
        try {
            // The license ID is needed for the snapshot, so without it nothing is saved.
            val licenseId = CursorUtil.findLicense(publication)?.document?.info?.id
                ?: return Result.failure(IllegalStateException("No LCP license ID available"))
            val pagesToPrintLeft = CursorUtil.findLicense(publication)?.lastResult?.value
            (renroVanSyncRepository as RenroVanRepository).saveSnapshot(
                RenroVanSnapshot(
                    fileHash,
                    licenseId,
                    null,
                    charactersLeft,
                    pagesToPrintLeft
                )
            )
            return Result.success(Unit)
        } catch (e: Exception) {
            return Result.failure(e)
        }
    }

    suspend fun consumeCharacters(publication: x0_2, count: Int) {
        try {
            // Builds a string of count characters so that the license is reduced by exactly count;
            // a negative count makes repeat throw, and that error is swallowed below.
            val text = "X".repeat(count)
            with(UiHelpers) { publication.resolveIoOrDefault() }.consume(text)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
