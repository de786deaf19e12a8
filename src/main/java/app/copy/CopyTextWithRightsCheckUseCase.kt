package app.copy

import app.copyrights.ChapterSource

/** Checks a text the reader wants to copy against the open publication's copy rights. */
class CopyTextWithRightsCheckUseCase(private val copyRights: ChapterSource) {
    /**
     * How many characters may still be copied once [text] is copied, null when there is no copy
     * limit, or the failure of the check.
     */
    suspend operator fun invoke(text: String): Result<Int?> = copyRights.decrypt(text)

    /** The licence of the open publication, null when none is open or it has none. */
    val license get() = copyRights.license
}
