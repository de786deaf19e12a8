package app.reader6

import app.copyrights.ChapterSource
import app.retriever.LcpCopyLimiter
import org.readium.r2.shared.publication.x0_2

/**
 * Keeps the open publication and its file key for copy-rights operations.
 */
class PublicationCopyRights(
    private val copyRightsManager: LcpCopyLimiter
) : ChapterSource {

    private var publication: x0_2? = null
    private var fileKey: String? = null

    /** The licence of the registered publication, or null when there is none. */
    override val license get() = publication?.let(cursor.CursorUtil::findLicense)

    /**
     * Fails with IllegalStateException until register has stored a non-null publication. A null
     * fileKey is still passed through.
     */
    override suspend fun decrypt(characters: String): Result<Int?> {
        val pub = publication ?: return Result.failure(
            IllegalStateException("No publication available")
        )
        return copyRightsManager.getCharactersLeft(pub, characters, fileKey)
    }

    /**
     * Register a publication and its file key; syncs with the copy-rights
     * manager when both are set.
     */
    suspend fun register(publication: x0_2?, fileKey: String?) {
        // Both fields are always overwritten, so passing null clears the earlier state. The sync
        // runs only when both values are non-null.
        this.publication = publication
        this.fileKey = fileKey
        if (publication != null && fileKey != null) {
            copyRightsManager.syncCharactersLeft(publication, fileKey)
        }
    }
}
