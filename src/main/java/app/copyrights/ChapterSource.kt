package app.copyrights

/** The copy rights of the open publication. */
interface ChapterSource {
    /**
     * How many characters may still be copied once [characters] are copied; null when the publication has no copy
     * limit.
     */
    suspend fun decrypt(characters: String): Result<Int?>

    /** The licence of the open publication, null when none is open or it has none. */
    val license: cursor.PublicationLicense?
}
