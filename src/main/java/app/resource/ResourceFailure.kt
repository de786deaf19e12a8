package app.resource

import mo.h_2

/**
 * A resource of the publication could not be read: [message] says why and [exception], when
 * known, is what the reading threw.
 */
open class ResourceFailure(
    private val message: String,
    val exception: Throwable? = null,
) : h_2 {
    override fun getMessage(): String = message

    override fun getCause(): h_2? = null
}
