package io

/**
 * The content protection service under the name its factory is registered by when a protected
 * publication is opened; [Service] is looked up from the same factory.
 */
typealias PublicationService = Service

/** A publication service that lists the publication's items, looked up with findService. */
interface ListingService {
    /** The items, or null when there are none to list. */
    suspend fun list(): List<*>?
}
