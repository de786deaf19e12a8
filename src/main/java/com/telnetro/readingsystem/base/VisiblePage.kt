package com.telnetro.readingsystem.base

import app.document.Rect2
import app.json.publication.PageSpreadSlot
import app.locator.SimpleLocatorData
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException

/**
 * Each operation is offered twice. The suspend form returns a TelnetroResult, and the callback
 * form reports through onSuccess or onError. Both forms of fetchContentRects start at the first
 * content node on the page when no locator is given. They leave out per-rect node data unless
 * includeNodeData is set, and may deliver a null result. The deprecated
 * fetchRectsForVisibleContent pair declares a non-null result instead. Any caller that moves to
 * fetchContentRects must therefore handle null.
 */
public interface VisiblePage {
    /**
     * The bounding client rect of this visible page.
     *
     * Returns null if one could not be calculated from the web engine.
     */
    public val boundingClientRect: Rect2?

    /**
     * A locator pointing at the first visible content node on this page.
     *
     * Returns null if no visible content exists on this page.
     */
    public val startLocator: SimpleLocatorData

    /**
     * A locator pointing to a position on this visible page.
     *
     * Returns null if no visible content exists on this page.
     */
    public val rangeLocator: SimpleLocatorData

    /**
     * Index of the reader document of this visible page. The index is calculated from the index of the visible page if there was only one column per page.
     */
    public val readerDocumentIndexInSpine: Int

    /**
     * Get the Page Spread PageSpreadSlot associated with a visible page.
     *
     * Returns null if no Page Spread is associated with the page.
     */
    public val pageSpreadSlot: PageSpreadSlot

    /**
     * Get the bounding client rect for a specific locator located on the current visible page
     */
    public suspend fun fetchBoundingClientRectForContentLocation(locator: SimpleLocatorData): TelnetroResult<Rect2?>

    /**
     * Get the bounding client rect for a specific locator located on the current visible page
     */
    public fun fetchBoundingClientRectForContentLocation(locator: SimpleLocatorData, onSuccess: (Rect2?) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Get client rect for visible and/or overflow text, image, video or other content located on the current visible page.
     * @param locator - Fetch rects from a specific point on the current visible page. If not set the first content node on the current visible page will be used as starting point.
     * @param options - Set includeNodeData to include node data for each rect in the results
     */
    public suspend fun fetchContentRects(locator: SimpleLocatorData? = null, options: VisibleContentRectsOptions? = VisibleContentRectsOptions()): TelnetroResult<VisibleContentRectsResultData>

    /**
     * Get client rect for visible and/or overflow text, image, video or other content located on the current visible page.
     * @param locator - Fetch rects from a specific point on the current visible page. If not set the first content node on the current visible page will be used as starting point.
     * @param options - Set includeNodeData to include node data for each rect in the results
     */
    public fun fetchContentRects(locator: SimpleLocatorData? = null, options: VisibleContentRectsOptions = VisibleContentRectsOptions(), onSuccess: (VisibleContentRectsResultData) -> Unit, onError: (TelnetroException) -> Unit)

    /**
     * Same as fetchContentRects. Use fetchContentRects instead
     */
    @Deprecated("Use fetchContentRects instead")
    public suspend fun fetchRectsForVisibleContent(locator: SimpleLocatorData? = null, options: VisibleContentRectsOptions? = VisibleContentRectsOptions()): TelnetroResult<VisibleContentRectsResultData>

    /**
     * Same as fetchContentRects. Use fetchContentRects instead
     */
    @Deprecated("Use fetchContentRects instead")
    public fun fetchRectsForVisibleContent(locator: SimpleLocatorData? = null, options: VisibleContentRectsOptions = VisibleContentRectsOptions(), onSuccess: (VisibleContentRectsResultData) -> Unit, onError: (TelnetroException) -> Unit)

    /**
    * Extend end of content selection to a new locator.
    */
    public suspend fun setContentSelection(locator: SimpleLocatorData): TelnetroResult<Unit>

    /**
     * Extend end of content selection to a new locator.
     */
    public fun setContentSelection(locator: SimpleLocatorData, onSuccess: () -> Unit, onError: (TelnetroException) -> Unit)
}
