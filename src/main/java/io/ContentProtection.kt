package io

/** A publication's content protection, as one of its services. */
interface d_2 {
    /** Whether the publication is restricted, so that its content can't be shown. */
    fun e(): Boolean

    /** Why the publication is restricted, or null. */
    fun m(): mo.h_2?

    /** What the user may do with the content. */
    fun k(): c_2
}

/** What the user may do with a publication's content. */
interface c_2 {
    /** Counts [text] as copied; false when the rights allow no such copy. */
    suspend fun consume(text: String): Boolean
}

/** The rights of an unprotected publication: every copy is allowed and nothing is counted. */
object b_2 : c_2 {
    override suspend fun consume(text: String): Boolean = true
}
