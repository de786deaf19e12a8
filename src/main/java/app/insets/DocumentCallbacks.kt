package app.insets

import android.net.Uri
import com.telnetro.readingsystem.base.SyncMediaAudioRef
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationType
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import kotlin.jvm.internal.Ref
import resource.ResourceMetadata

/**
 * Adds a timeline document whose duration is known: its audio file as media object [index] and
 * one segment playing the whole file, and adds the duration to [totalDurationMs].
 */
internal class DocumentSuccessCallback(
    private val totalDurationMs: Ref.IntRef,
    private val index: Int,
    private val segments: MutableList<SyncMediaSegmentData>,
    private val document: WpAudioDocument,
    private val mediaObjects: MutableList<SyncMediaObjectData>,
) : (Int) -> Unit {
    override fun invoke(durationMs: Int) {
        mediaObjects.add(audioObject(document))
        segments.add(
            SyncMediaSegmentData(
                durationMs,
                SyncMediaSegmentDurationType.KNOWN,
                document.indexInSpine,
                listOf(SyncMediaAudioRef(endMs = durationMs, objectIndex = index, startMs = 0)),
            )
        )
        totalDurationMs.element += durationMs
    }
}

/**
 * Adds a timeline document whose duration could not be read: its audio file as media object
 * [index] and one segment with no known length, so the document still plays in its place.
 */
internal class DocumentErrorCallback(
    private val index: Int,
    private val segments: MutableList<SyncMediaSegmentData>,
    private val document: WpAudioDocument,
    private val mediaObjects: MutableList<SyncMediaObjectData>,
) : (TelnetroException) -> Unit {
    override fun invoke(error: TelnetroException) {
        mediaObjects.add(audioObject(document))
        segments.add(
            SyncMediaSegmentData(
                0,
                SyncMediaSegmentDurationType.ESTIMATED,
                document.indexInSpine,
                listOf(SyncMediaAudioRef(endMs = null, objectIndex = index, startMs = 0)),
            )
        )
    }
}

/** The audio file of [document], known by its URL only: no size and no range reads. */
private fun audioObject(document: WpAudioDocument): SyncMediaObjectData =
    SyncMediaObjectData(
        ResourceMetadata(false, Uri.parse(document.contentUrl).encodedPath ?: "", null, document.contentUrl)
    )
