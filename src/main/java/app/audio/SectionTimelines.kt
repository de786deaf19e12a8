package app.audio

import app.reader7.logError
import app.timeline.compareTo
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

abstract class SectionTimelines {
	companion object {
		@JvmStatic
		fun normalizeSectionStartPositions(timelineMode: MediaSessionTimelineMode, data: SyncMediaTimelinePositionData?): MediaSessionTimelineMode {
			if (timelineMode == MediaSessionTimelineMode.FullTimeline) {
				return timelineMode
			}
			// Any mode other than Sections throws, and this also smart-casts timelineMode to
			// Sections for the code below.
			when (timelineMode) {
				is MediaSessionTimelineMode.Sections -> {}
				else -> {
					throw NoWhenBranchMatchedException()
				}
			}

			// Contruct a list of all start positions pairs
			val sectionStartPositions = timelineMode.sectionStartPositions.zipWithNext()

			// Check that section start positions are not unordered
			if (sectionStartPositions.isNotEmpty()) {
				// Equal neighbours pass this check and are removed as duplicates further down.
				val unorderedSectionStartPositions = sectionStartPositions.filter { (first, second) ->
					first.compareTo(second) > 0
				}

				if (unorderedSectionStartPositions.isNotEmpty()) {
					throw TelnetroAudioPlayerException.UnorderedSectionStartPositions("The list of section start positions is not ordered!")
				}
			}

			val normalizedSectionStartPositions = mutableListOf<SyncMediaTimelinePositionData>()

			for (item in timelineMode.sectionStartPositions) {
				// Add the first item already because we need something to compare with.
				if (normalizedSectionStartPositions.isEmpty()) {
					normalizedSectionStartPositions.add(item)
					continue
				}

				// The order was checked above, so equal items are adjacent and comparing with the
				// last kept item catches every duplicate.
				if (normalizedSectionStartPositions.last() == item) {
					// Since section start positions cannot be the same, we make it easy on the consumer
					// by simply removing the duplicated item here
					logError("The list of section start positions contains the duplicated item (${item.segmentIndex}, ${item.offsetWithinSegmentMs}) which will be removed.")
					continue
				}

				if (item >= data) {
					logError("The item (${item.segmentIndex}, ${item.offsetWithinSegmentMs}) is beyond end of the timeline and will be removed.")
					continue
				}

				normalizedSectionStartPositions.add(item)
			}

			// Ensure that the first item is the start of the timeline
			val idealFirstItem = SyncMediaTimelinePositionData(0, 0)
			// An empty input ends up as just [(0, 0)].
			if (normalizedSectionStartPositions.isEmpty() || normalizedSectionStartPositions[0] != idealFirstItem) {
				normalizedSectionStartPositions.add(0, idealFirstItem)
				logError("The position at the start of timeline is missing from the list of section start positions and will be added.")
			}

			return MediaSessionTimelineMode.Sections(normalizedSectionStartPositions)
		}
	}
}
