/*
 * Links positions in a publication's audio timeline to its table of contents, using segment data
 * inherited from SegmentedAudioTimeline. TOC entries are flattened depth-first, kept only for
 * spine documents that have a segment in timelineData.second, and cached on the first lookup. A
 * lookup finds the entry at or before a position and reports it with its neighbours. The reverse
 * direction maps an entry to the first segment of its document, with its page number as the
 * offset. Both directions reject navigation from another publication by comparing hash signatures.
 */
package app.audio

import app.audiobook.publication.PublicationNavigation
import app.audiobook.publication.TocItem
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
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

internal class PublicationAudioTimeline(
	fallbackDurationMs: Int, initialSegments: List<SyncMediaSegmentData>, mediaObjects: List<SyncMediaObjectData>,
	resourceProvider: ResourceProvider,
	private val publicationHashSignature: String
): SegmentedAudioTimeline(fallbackDurationMs, initialSegments, mediaObjects, resourceProvider, publicationHashSignature) {

	/**
	 * No timeline data is built here; segments come from the superclass.
	 */
	override fun buildTimelineData(): SyncMediaTimelineData? {
		return null
	}

	/**
	 * Visits entries in document order, parent before children, and descends into children even
	 * when the parent itself is dropped.
	 */
	private fun collectTocItems(tocItems: List<TocItem>): ArrayList<TocItem> {
		val out = ArrayList<TocItem>()

		for (tocItem in tocItems) {
			for (segment in timelineData.second) {
				if (segment.readerDocumentIndexInSpine == tocItem.spineIndex) {
					out.add(tocItem)
					break
				}
			}

			out.addAll(collectTocItems(tocItem.children))
		}
		return out
	}

	/**
	 * Filled on the first lookup that passes the signature check and reused on later calls.
	 */
	private var cachedTocItems: List<TocItem>? = null

	override fun getNavigationItemReferences(
		timelinePosition: SyncMediaTimelinePositionData,
		publicationNavigation: ReaderPublicationNavigation,
		options: FetchNavigationItemReferencesOptions
	): FetchNavigationItemReferencesResult {
		// Navigation built for a different publication yields no references rather than an error.
		if (publicationNavigation !is PublicationNavigation || publicationNavigation.publicationHashSignature != publicationHashSignature) {
			return EMPTY_RESULT
		}


		val tocCollection = publicationNavigation.navigationCollections.firstOrNull { collection ->
			collection.type == NavigationCollectionType.TOC
		}

		val flattenedTocItems = cachedTocItems ?: run {
			val flattened = if (tocCollection != null) {
				collectTocItems(tocCollection.children)
			} else {
				emptyList()
			}

			cachedTocItems = flattened
			flattened
		}

		// References are produced only when the caller asks for the TOC and at least one entry
		// survived filtering.
		val hasToc = options.collectionTypes?.contains(NavigationCollectionType.TOC) == true &&
				flattenedTocItems.isNotEmpty()

		if (!hasToc || tocCollection == null) {
			return EMPTY_RESULT
		}

		// A segment index past the last segment returns the final TOC entry as the previous item,
		// with nothing current or next.
		if (timelinePosition.segmentIndex > timelineData.second.size - 1) {
			// If the segmentIndex is beyond the end of the timelineData, we consider this the end and attempts to return the last TOC
			// item.
			val items = flattenedTocItems.lastOrNull()?.let { listOf(it) } ?: emptyList()

			return FetchNavigationItemReferencesResult(
				emptyList(),
				items.map {
					ReaderPublicationNavigationItemReference(it.spineIndex!!, it, tocCollection)
				},
				emptyList(),
			)
		}

		val docIndex = timelineData.second[timelinePosition.segmentIndex].readerDocumentIndexInSpine
		val positionMs = timelinePosition.offsetWithinSegmentMs

		// Whether the found item counts as the current item
		var isCurrent = false

		// Try to locate the item in the TOC using exact position
		var foundState = flattenedTocItems.indexOfFirst {
			// An exact match needs the same spine document and a page number equal to the offset
			// in milliseconds.
			it.spineIndex == docIndex && it.pageNumber == positionMs
		}

		// Entries (doc 1, page 0), (doc 2, page 0) and (doc 2, page 5000) with position doc 2,
		// offset 3000 give index 1, because the third entry starts later. When no entry precedes
		// the position, the index stays -1.
		if (foundState < 0) {
			// Use the position to find the previously closest TOC item
			var index = -1
			var i = 0
			for (item in flattenedTocItems) {
				if (item.spineIndex!! > docIndex) {
					break
				}
				if (item.spineIndex == docIndex) {
					if (item.pageNumber > positionMs) {
						break
					}
				}
				index = i++
			}

			foundState = index

			// The closest previous item only counts as the current one when greedy
			if (options.greedy) {
				isCurrent = true
			}
		} else {
			isCurrent = true
		}

		val currentList: List<TocItem> = if (isCurrent && foundState >= 0) {
			listOf(flattenedTocItems[foundState])
		} else {
			emptyList()
		}
		// When foundState is -1, the next item becomes the first entry.
		val after: List<TocItem> = if (foundState < flattenedTocItems.lastIndex) {
			listOf(flattenedTocItems[foundState + 1])
		} else {
			emptyList()
		}
		// Without a current item, the found entry itself is the previous one; with one, the entry
		// before it is.
		val before: List<TocItem> = when {
			!isCurrent -> if (foundState >= 0) listOf(flattenedTocItems[foundState]) else emptyList()
			foundState > 0 -> listOf(flattenedTocItems[foundState - 1])
			else -> emptyList()
		}
		return FetchNavigationItemReferencesResult(
			after.map {
				ReaderPublicationNavigationItemReference(it.spineIndex!!, it, tocCollection)
			},
			before.map {
				ReaderPublicationNavigationItemReference(it.spineIndex!!, it, tocCollection)
			},
			currentList.map {
				ReaderPublicationNavigationItemReference(it.spineIndex!!, it, tocCollection)
			},
		)
	}

	/**
	 * Returns the first segment whose spine document matches the item, or an error when none does.
	 */
	override fun getTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<SyncMediaTimelinePositionData> {
		if (navigationItem !is TocItem) {
			return TelnetroResult.Error(TelnetroAudioPlayerException.InvalidNavigationItemType("The provided ReaderPublicationNavigationItem implementation was not created by the Telnetro library"))
		}

		if (navigationItem.publicationHashSignature != publicationHashSignature) {
			return TelnetroResult.Error(TelnetroAudioPlayerException.IncorrectNavigationItemPublication("The provided ReaderPublicationNavigationItem does not refer to the same publication as this timeline"))
		}

		var segmentIndex = -1
		for (seg in timelineData.second.withIndex()) {
			if (seg.value.readerDocumentIndexInSpine == navigationItem.spineIndex) {
				segmentIndex = seg.index
				break
			}
		}

		if (segmentIndex < 0) {
			return TelnetroResult.Error(TelnetroAudioPlayerException.NavigationItemOutsideTimeline(("The provided ReaderPublicationNavigationItem refers to a position in the publication which is outside this timeline")))
		}

		return TelnetroResult.Success(SyncMediaTimelinePositionData(
			segmentIndex = segmentIndex,
			offsetWithinSegmentMs = navigationItem.pageNumber
		))
	}

	companion object {
		private val EMPTY_RESULT = FetchNavigationItemReferencesResult(emptyList(), emptyList(), emptyList())
	}

}
