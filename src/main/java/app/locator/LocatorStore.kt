package app.locator

import org.readium.r2.shared.publication.services.search.SearchService

/**
 * The search service a publication's services make for it, with the search options set for the
 * publication's language.
 */
class LocatorStore : SearchService
