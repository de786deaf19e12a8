package outcome

import app.error.PublicationFailure

/** An error of the publication toolkit that may have a [getSource] error it came from. */
interface Asset : mo.h_2 {
    /** The error this one came from, or null. */
    fun getSource(): Asset?

    override fun getCause(): PublicationFailure? = getSource()
}
