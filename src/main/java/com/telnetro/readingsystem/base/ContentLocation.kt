package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult

/**
 * A location in the content of a publication. It provides utilities for working with the location, including
 * - resolving the content, reader documents and content blocks of the location
 * - comparing content locations for various purposes - are these the same, is this location before/after another location etc
 */
public interface ContentLocation {

    /**
     * Fetch the navigation item references for this location.
     *
     * @group Navigation Item References
     */
    public suspend fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions): TelnetroResult<FetchNavigationItemReferencesResult>
    /**
     * Callback counterpart of the suspend overload above. It takes the same options and reports
     * through onSuccess or onError instead of returning a TelnetroResult.
     */
    public fun fetchNavigationItemReferences(options: FetchNavigationItemReferencesOptions, onSuccess: (FetchNavigationItemReferencesResult) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Create a new copy of the content location at its start position (as if the end position is collapsed to the start)
     *
     * @group Utility helpers
     */
    public suspend fun collapseToStart(): TelnetroResult<out ContentLocation>
    /**
     * Callback form. As with the suspend form, a new location is produced and this one is left as
     * it is.
     */
    public fun collapseToStart(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Create a new copy of the content location at its end position (as if the start position is collapsed to the end)
     *
     * @group Utility helpers
     */
    public suspend fun collapseToEnd(): TelnetroResult<out ContentLocation>
    /**
     * Callback form of collapseToEnd. This location itself is not changed.
     */
    public fun collapseToEnd(onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Resolver for the text content of this location.
     *
     * @group Utility helpers
     */
    public val contentResolver: ContentLocationContentResolver

    /**
     * Compare this location with the supplied other location. Returns `true` if this location entirely contains `otherLocation`. If the other location is unrelated or only intersects, this comparison returns false.
     *
     * @group Comparisons
     *
     */
    public suspend fun contains(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Same containment test, taking a raw locator instead of a navigation item.
     */
    public suspend fun contains(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Callback forms of both contains overloads, with the outcome passed to onSuccess or onError.
     */
    public fun contains(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun contains(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Compare this location with the supplied other location. Returns `true` if these locations reference either the same point or the same range in the document.
     *
     *
     * @group Comparisons
     */
    public suspend fun equalsLocator(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Named equalsLocator rather than overriding Any.equals, because the comparison is a suspend
     * call that returns a result instead of a plain Boolean.
     */
    public suspend fun equalsLocator(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    /**
     * Callback forms of equalsLocator for either argument type.
     */
    public fun equalsLocator(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun equalsLocator(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Get the underlying locator of this location.
     *
     * @group Comparisons
     */
    public val locator: SimpleLocatorData

    /**
     * Compare this location with the supplied other location.  This comparison returns true if any part of the other location overlaps any part of the content of this location.
     *
     * @group Comparisons
     */
    public suspend fun intersects(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Locator overload of intersects. Every comparison in this interface accepts either a
     * navigation item or a SimpleLocatorData.
     */
    public suspend fun intersects(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    public fun intersects(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun intersects(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Compare this location with the supplied other location. Returns `true` if this location is after the other location.
     *
     * @group Comparisons
     */
    public suspend fun isAfter(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Locator overload of isAfter. The callback forms below mirror both suspend variants.
     */
    public suspend fun isAfter(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    public fun isAfter(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun isAfter(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Compare this location with the supplied other location. Returns `true` if this location is before the other location.
     *
     * @group Comparisons
     */
    public suspend fun isBefore(otherLocation: ReaderPublicationNavigationItem): TelnetroResult<Boolean>
    /**
     * Locator overload of isBefore. The callback forms below mirror both suspend variants.
     */
    public suspend fun isBefore(otherLocation: SimpleLocatorData): TelnetroResult<Boolean>
    public fun isBefore(otherLocation: ReaderPublicationNavigationItem, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)
    public fun isBefore(otherLocation: SimpleLocatorData, onSuccess: (Boolean) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Resolve the reader documents that lay between the start and the end of this content location.
     */
    public suspend fun fetchReaderDocuments(): TelnetroResult<out List<ReaderDocument>>
    /**
     * Callback form of fetchReaderDocuments.
     */
    public fun fetchReaderDocuments(onSuccess: (List<ReaderDocument>) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Resolve the content blocks that lay between the start and the end of this content location.
     */
    public suspend fun fetchContentBlockTargets(fetchMode: ContentBlockTargetFetchMode): TelnetroResult<out List<ContentBlockTarget>>

    /**
     * Create a `ContentLocation` that spans the range between this location and the passed `endLocation`.
     *
     * @group Utility helpers
     */
    public suspend fun createRangeTo(endLocation: ReaderPublicationNavigationItem): TelnetroResult<out ContentLocation>
    /**
     * Locator overload of createRangeTo. The result spans from this location to endLocation.
     */
    public suspend fun createRangeTo(endLocation: SimpleLocatorData): TelnetroResult<out ContentLocation>
    /**
     * Callback forms of createRangeTo for either argument type.
     */
    public fun createRangeTo(endLocation: ReaderPublicationNavigationItem, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)
    public fun createRangeTo(endLocation: SimpleLocatorData, onSuccess: (ContentLocation) -> Unit, onError: (TelnetroException) -> Unit)
}
