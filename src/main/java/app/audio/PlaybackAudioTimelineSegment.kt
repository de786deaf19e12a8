/*
 * Groups the segments that play from one audio URL and derives figures from them. The total length
 * sums the known segment durations, and the start offset is read from the first segment. Equality
 * and hashing cover the URL, the play-to-end flag and the segment list.
 */
package app.audio

import app.time.LocalMs

internal class PlaybackAudioTimelineSegment(
	val url: String,
	var playToEndOfFile: Boolean,
	val originalSegments: ArrayList<ChunkLocation>,
) {
	/**
	 * Unset durations count as 0, so unset, 2000 and 500 give 2500. The result is UNSET only when
	 * the list is empty or every duration is unset.
	 */
	fun getTotalLength(): LocalMs {
		if (originalSegments.isEmpty()) {
			return TimeUnset.UNSET
		}

		var sum = 0
		var isSet = false

		for (segment in originalSegments) {
			val duration = segment.duration()
			val length = when (duration) {
				is TimeUnset -> 0
				is TimeMicros -> duration.value
				else -> throw NoWhenBranchMatchedException()
			}
			sum += length

			// The total is known as soon as one segment has a known length
			if (duration !is TimeUnset) {
				isSet = true
			}
		}

		if (!isSet) {
			return TimeUnset.UNSET
		}

		return TimeMicros(sum)
	}

	fun getFirstSegmentOffset(): Int {
		// An empty segment list yields offset 0.
		return originalSegments.firstOrNull()?.offset ?: 0
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is PlaybackAudioTimelineSegment) return false
		return url == other.url && playToEndOfFile == other.playToEndOfFile && originalSegments == other.originalSegments
	}

	override fun hashCode(): Int {
		var result = url.hashCode()
		result = 31 * result + playToEndOfFile.hashCode()
		result = 31 * result + originalSegments.hashCode()
		return result
	}

	override fun toString(): String =
		"PlaybackAudioTimelineSegment(url=$url, playToEndOfFile=$playToEndOfFile, originalSegments=$originalSegments)"
}
