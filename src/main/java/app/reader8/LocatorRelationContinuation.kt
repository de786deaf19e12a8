/*
 * Adds suspend extensions with an Async suffix to ReaderContentLocation, one for each way of
 * relating it to a SimpleLocatorData. Each passes the locator unchanged to the matching member
 * call and returns that call's result.
 */
package app.reader8

import app.locator.SimpleLocatorData

suspend fun ReaderContentLocation.isBeforeLocatorAsync(locator: SimpleLocatorData) = isBefore(locator)

suspend fun ReaderContentLocation.containsLocatorAsync(locator: SimpleLocatorData) = contains(locator)

suspend fun ReaderContentLocation.createRangeToLocatorAsync(locator: SimpleLocatorData) = createRangeTo(locator)

suspend fun ReaderContentLocation.equalsLocatorAsync(locator: SimpleLocatorData) = equalsLocator(locator)

suspend fun ReaderContentLocation.intersectsLocatorAsync(locator: SimpleLocatorData) = intersects(locator)

suspend fun ReaderContentLocation.isAfterLocatorAsync(locator: SimpleLocatorData) = isAfter(locator)
