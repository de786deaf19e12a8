package com.telnetro.readingsystem.base

/**
 * @property itemsInRange Navigation item references attached inside the queried range
 * @property itemsBefore Navigation item references attached before the queried range
 * @property itemsAfter Navigation item references attached after the queried range
 */
public data class FetchNavigationItemReferencesResult(
    public val itemsAfter: List<ReaderPublicationNavigationItemReference>,
    public val itemsBefore: List<ReaderPublicationNavigationItemReference>,
    public val itemsInRange: List<ReaderPublicationNavigationItemReference>,
)
