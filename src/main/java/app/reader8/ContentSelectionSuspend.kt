/*
 * Adds two suspending shortcuts on SpreadVisiblePage that pass a locator straight to its
 * bounding-rect lookup and its content-selection call.
 */
package app.reader8

import app.locator.SimpleLocatorData

suspend fun SpreadVisiblePage.fetchContentBoundingRect(
    locator: SimpleLocatorData
) = this.fetchBoundingClientRectForContentLocation(
    locator
)

suspend fun SpreadVisiblePage.selectContent(
    locator: SimpleLocatorData
) = this.setContentSelection(
    locator
)
