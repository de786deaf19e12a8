package com.telnetro.readingsystem.base

import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.core.io.TelnetroResult
import app.locator.SimpleLocatorData

/**
 * Each lookup comes in two forms: a suspend function returning TelnetroResult, and a variant
 * taking an onSuccess/onError callback pair. A null result means the position, range or locator
 * could not be resolved, which is separate from the error path. The two offset conversions are
 * synchronous. Offsets and durations are Int milliseconds, so the largest is 2,147,483,647 ms,
 * about 24.8 days. getTimelinePositionFromApproximateOffsetMs returns the closest position and may
 * return null. Because it picks the closest position, mapping an offset to a position and back
 * through getApproximateOffsetMs can give a different number. getApproximateOffsetMs has a
 * non-null return type.
 */
public interface SyncMediaTimeline {
  /**
   * A list of media objects that are related to this reader publication.
   */
  public val mediaObjects: List<SyncMediaObjectData>

  /**
   * The format, or publication profile, for the timeline.
   */
  public val syncMediaFormat: SyncMediaFormat

  /**
   * The total approximate duration of the timeline in milliseconds.
   */
  public val approximateDurationMs: Int

  /**
   * The list of segments in this timeline.
   */
  public val segments: List<SyncMediaSegmentData>

  /**
   * Get the sync media timeline position associated with the provided reader publication navigation item.
   *
   * @param navigationItem The navigation item to get the timeline position for.
   * @return The timeline position associated with the navigation item or null if one couldn't be resolved.
   */
  public suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem):
      TelnetroResult<SyncMediaTimelinePositionData?>

  /**
   * Get the sync media timeline position associated with the provided reader publication navigation item.
   *
   * @param navigationItem The navigation item to get the timeline position for.
   * @param onSuccess The callback when the function succeeds in getting the timeline position.
   * @param onError The callback when the operation fails with an error.
   */
  public fun fetchTimelinePosition(
    navigationItem: ReaderPublicationNavigationItem,
    onSuccess: (SyncMediaTimelinePositionData) -> Unit,
    onError: (TelnetroException) -> Unit,
  )

  /**
   * Get the sync media timeline position associated with the given reader publication locator.
   *
   * @param locator The locator to resolve the timeline position for.
   * @return The timeline position associated with the locator or null if one couldn't be resolved.
   */
  public suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelinePositionData?>

  /**
   * Get the sync media timeline position associated with the given reader publication locator.
   *
   * @param locator The locator to resolve the timeline position for.
   * @param onSuccess The callback when the function succeeds in getting the timeline position.
   * @param onError The callback when the operation fails with an error.
   */
  public fun fetchTimelinePosition(
    locator: SimpleLocatorData,
    onSuccess: (SyncMediaTimelinePositionData) -> Unit,
    onError: (TelnetroException) -> Unit,
  )

  /**
   * Get a continuous range on the timeline that is associated with a single locator.
   *
   * @param locator The locator to get the timeline range for.
   * @return The timeline range associated with the locator, or null if no timeline could be found for the locator.
   */
  public suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelineRangeData?>

  /**
   * Get a continuous range on the timeline that is associated with a single locator.
   *
   * @param locator The locator to get the timeline range for.
   * @param onSuccess The callback when the function succeeds in getting the timeline range.
   * @param onError The callback when the operation fails with an error.
   */
  public fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (SyncMediaTimelineRangeData) -> Unit, onError: (TelnetroException) -> Unit)

  /**
   * Get a locator that is associated with the given timeline position.
   *
   * @param position The position on the timeline to get the locator for.
   * @return The locator associated with the position, or null if one couldn't be resolved.
   */
  public suspend fun fetchLocator(position: SyncMediaTimelinePositionData): TelnetroResult<SimpleLocatorData?>

  /**
   * Get a locator that is associated with the given timeline position.
   *
   * @param position The position on the timeline to get the locator for.
   * @param onSuccess The callback when the function succeeds getting the timeline locator.
   * @param onError The callback when the operation fails with an error.
   */
  public fun fetchLocator(position: SyncMediaTimelinePositionData, onSuccess: (SimpleLocatorData) -> Unit, onError: (TelnetroException) -> Unit)

  /**
   * Get the URL in the reader publication that is used as the default locator.
   */
  public val readerPublicationDefaultLocatorUrl: String

  /**
   * Given an approximate timeline offset, get the closest full timeline position.
   *
   * @param approximateOffsetMs An offset from the publication start measured in milliseconds.
   */
  public fun getTimelinePositionFromApproximateOffsetMs(approximateOffsetMs: Int): SyncMediaTimelinePositionData?

  /**
   * Given a timeline position, get the corresponding timeline offset from the publication start.
   *
   * @return An offset from the publication start measured in milliseconds.
   */
  public fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int

}
