/*
 * Holds the renderer's buffering flag and current timeline position as a value object whose
 * equality, hash and string form derive from exactly these two fields.
 */
package app.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

internal class AudioRendererState {
	val buffering: Boolean = true
	var timelinePosition: SyncMediaTimelinePositionData? = null

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is AudioRendererState) return false
		if (buffering != other.buffering) return false
		if (timelinePosition != other.timelinePosition) return false
		return true
	}

	override fun hashCode(): Int {
		var result = buffering.hashCode()
		// A null position hashes to 0 through Kotlin's nullable hashCode extension, so states
		// without a position still hash consistently.
		result = 31 * result + timelinePosition.hashCode()
		return result
	}

	override fun toString(): String =
		"AudioRendererState(" +
				"buffering=$buffering, " +
				"timelinePosition=$timelinePosition)"
}
