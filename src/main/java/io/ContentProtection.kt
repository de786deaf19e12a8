package io

/** A publication's content protection, as one of its services. */
interface Service {
    /** Releases what the service holds. */
    fun close()

    /** Whether the publication is restricted, so that its content can't be shown. */
    fun isValid(): Boolean

    /** What the user may do with the content. */
    fun getPolicy(): Policy

    /** Why the publication is restricted, or null. */
    fun getAsset(): outcome.Asset?

    /** [isValid], under the name the reader repository calls. */
    fun e(): Boolean = isValid()

    /** [getAsset], under the name the reader repository calls. */
    fun m(): mo.h_2? = getAsset()

    /** [getPolicy], under the name the publication's rights are looked up by. */
    fun k(): Policy = getPolicy()
}

/** The content protection service, under the name it is looked up by. */
typealias d_2 = Service

/** What the user may do with a publication's content. */
interface Policy {
    /** Counts [text] as copied; false when the rights allow no such copy. */
    suspend fun consume(text: String): Boolean
}

/** The rights, under the name the publication's rights are given by. */
typealias c_2 = Policy

/** The rights of an unprotected publication: every copy is allowed and nothing is counted. */
object b_2 : Policy {
    override suspend fun consume(text: String): Boolean = true
}
