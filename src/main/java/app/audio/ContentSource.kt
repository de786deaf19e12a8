/*
 * Serves the audio timeline handed in at construction and answers two questions from the position
 * mappings: which navigation items surround a timeline position, and where a given item sits on
 * the timeline. The base SegmentedAudioTimeline takes the duration, segments, media objects,
 * resource provider and hash. The mappings are grouped by collection type and are sorted again by
 * position on every lookup.
 */
package app.audio

import app.audio.publication.NavigationItem
import app.audio.publication.ReaderPublicationNavigationItemTimelinePosition
import app.timeline.compareTo
import com.telnetro.core.io.ResourceProvider
import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesOptions
import com.telnetro.readingsystem.base.FetchNavigationItemReferencesResult
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItemReference
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/**
 * The audio timeline of an EPUB with media overlays: the engine's timeline, with the timeline
 * positions of the navigation items that the engine reported, by collection type.
 */
internal class ContentSource(
	totalDurationMs: Int,
	segments: List<SyncMediaSegmentData>,
	mediaObjects: List<SyncMediaObjectData>,
	resourceProvider: ResourceProvider,
	private val timeline: SyncMediaTimelineData,
	private val navigationItemTimelinePositionMappings: Map<NavigationCollectionType, List<ReaderPublicationNavigationItemTimelinePosition>>,
	publicationHashSignature: String,
) : SegmentedAudioTimeline(totalDurationMs, segments, mediaObjects, resourceProvider, publicationHashSignature) {

	/**
	 * Returns the timeline passed to the constructor unchanged, so the result is never null here.
	 */
	override fun buildTimelineData(): SyncMediaTimelineData? = timeline

	/**
	 * The items of the asked collection types, ordered by position: the last one at or before the
	 * position is current (or, when not greedy, only current at its exact position, else the one
	 * before), with its neighbours before and after.
	 */
	override fun getNavigationItemReferences(
		timelinePosition: SyncMediaTimelinePositionData,
		publicationNavigation: ReaderPublicationNavigation,
		options: FetchNavigationItemReferencesOptions,
	): FetchNavigationItemReferencesResult {
		// All three lists are shared across every requested collection, so one result can hold one
		// reference per collection type in each list.
		val after = ArrayList<ReaderPublicationNavigationItemReference>()
		val before = ArrayList<ReaderPublicationNavigationItemReference>()
		val current = ArrayList<ReaderPublicationNavigationItemReference>()
		for (collection in publicationNavigation.getNavigationCollections()) {
			// A null collectionTypes makes the check fail for every collection, so the result then
			// holds three empty lists.
			if (options.collectionTypes?.contains(collection.type) != true) continue
			// The sorted list is a fresh copy on each call; the stored mapping lists are not
			// reordered.
			val mappings = navigationItemTimelinePositionMappings[collection.type].orEmpty()
				.sortedWith { a, b -> a.position.compareTo(b.position) }
			if (mappings.isEmpty()) continue
			// Gives null for an index of -1 or past the end, and for an item id the navigation
			// does not know. This drops missing neighbours at either end of the list.
			fun reference(index: Int): ReaderPublicationNavigationItemReference? {
				val mapping = mappings.getOrNull(index) ?: return null
				val item = publicationNavigation.getNavigationItemById(mapping.itemId) ?: return null
				return ReaderPublicationNavigationItemReference(mapping.readerDocumentIndexInSpine, item, collection)
			}
			// Gives -1 when the position lies before the first mapping. Example: mappings at
			// (0,0), (2,0) and (5,0) with a position of (3,100) give found = 1.
			val found = mappings.indexOfLast { it.position <= timelinePosition }
			// In that example a greedy lookup makes (2,0) current, with (0,0) before and (5,0)
			// after. A non-greedy lookup puts (2,0) before, (5,0) after and leaves current empty.
			val isCurrent = found >= 0 && (options.greedy || mappings[found].position == timelinePosition)
			reference(found + 1)?.let { after.add(it) }
			if (isCurrent) {
				reference(found)?.let { current.add(it) }
				reference(found - 1)?.let { before.add(it) }
			} else {
				reference(found)?.let { before.add(it) }
			}
		}
		// The constructor takes the lists in the order after, before, current.
		return FetchNavigationItemReferencesResult(after, before, current)
	}

	/**
	 * Only NavigationItem instances can be looked up. Collection types are searched in the map's
	 * iteration order, and the first mapping whose item id matches gives the position.
	 */
	override fun getTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<SyncMediaTimelinePositionData> {
		if (navigationItem !is NavigationItem) {
			return TelnetroResult.Error(TelnetroAudioPlayerException.InvalidNavigationItemType("The provided ReaderPublicationNavigationItem implementation was not created by the Telnetro library"))
		}
		val mapping = navigationItemTimelinePositionMappings.values.firstNotNullOfOrNull { mappings ->
			mappings.firstOrNull { it.itemId == navigationItem.id }
		} ?: return TelnetroResult.Error(TelnetroAudioPlayerException.NavigationItemOutsideTimeline("The provided ReaderPublicationNavigationItem refers to a position in the publication which is outside this timeline"))
		return TelnetroResult.Success(mapping.position)
	}
}
