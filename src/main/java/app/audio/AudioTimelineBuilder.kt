/*
 * Builds a publication audio timeline from an ordered list of audio documents, each of which must
 * also be an entry of the spine passed in. Each document is checked for order and for identity
 * with its spine entry. Its duration comes from the resource's ISO 8601 string or, failing that,
 * is read from the audio file through one lazily created duration reader. The result goes to
 * callbacks that fill a shared total and the segment and media-object lists, and those then make
 * up the returned timeline.
 */
package app.audio

import android.content.Context
import android.util.Log
import app.insets.DocumentErrorCallback
import app.insets.DocumentSuccessCallback
import app.reader.annotations.AnnotationUiUtils
import com.telnetro.core.io.TelnetroResult
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerException
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.SyncMediaObjectData
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import kotlin.jvm.internal.Ref
import java.util.regex.Pattern

internal class AudioTimelineBuilder(
    val resourceProvider: ResourceProvider,
    val context: Context
) {

    /**
     * Created on first use inside buildTimelineResult and reused for every later document, so all
     * file probes share one reader; AudioTimelineLoader.buildTimeline stops and releases its
     * player after the build.
     */
    var durationResolver: ResourceDurationReader? = null

    suspend fun buildTimelineResult(
        linearWpDocuments: List<WpAudioDocument>,
        spine: List<WpAudioDocument>,
        publicationHashSignature: String
    ): TelnetroResult<PublicationAudioTimeline> {
        // An empty list is rejected before any state exists, so no duration reader is created.
        if (linearWpDocuments.isEmpty()) {
            val ex = TelnetroAudioPlayerException.EmptyDocumentList("Cannot create audio timeline with empty documents list.")
            return TelnetroResult.Error(ex)
        }

        // Holds the previous document's spine index; starting at -1 lets index 0 pass the first
        // check.
        var lastIndex = -1
        // Shared with the success callbacks, which add each document's duration.
        val totalDurationMs = Ref.IntRef()
        val segments = mutableListOf<SyncMediaSegmentData>()
        val mediaObjects = mutableListOf<SyncMediaObjectData>()

        // The returns inside this inline lambda leave buildTimelineResult itself, so the first bad
        // document ends the whole build with that error.
        linearWpDocuments.forEachIndexed { i, doc ->
            if (lastIndex >= doc.indexInSpine) {
                val ex = TelnetroAudioPlayerException.UnorderedDocumentList("Invalid audio documents order. WpAudioDocument list must follow the same order as the publication spine.")
                return TelnetroResult.Error(ex)
            }

            // Reference identity is required, so a document equal to the spine entry but a
            // different instance is still rejected.
            if (doc !== spine[doc.indexInSpine]) {
                val ex = TelnetroAudioPlayerException.IncorrectSpineDocument("The list of WpAudioDocument must be part of the publication spine.")
                return TelnetroResult.Error(ex)
            }

            lastIndex = doc.indexInSpine

            val resource = doc.linkedResource
            val url = doc.contentUrl

            val resolver = durationResolver
                ?: ResourceDurationReader(resourceProvider, context).also { durationResolver = it }

            // A resource duration that matches the ISO pattern is parsed to milliseconds; a
            // non-matching or missing one falls back to loading the file's duration from its
            // content URL, which can itself fail.
            val durationMs: TelnetroResult<Int> = resource.duration?.let { isoDuration ->
                // ISO 8601 duration, e.g. PT1H2M3.5S
                val isoDurationPattern = Pattern.compile("^P(?!$)(\\d+(?:\\.\\d+)?Y)?(\\d+(?:\\.\\d+)?M)?(\\d+(?:\\.\\d+)?W)?(\\d+(?:\\.\\d+)?D)?(T(?=\\d)(\\d+(?:\\.\\d+)?H)?(\\d+(?:\\.\\d+)?M)?(\\d+(?:\\.\\d+)?S)?)?$")
                if (!isoDurationPattern.matcher(isoDuration).matches()) {
                    // Warnings are logged only when the framework's log level sits at or before
                    // WARNING in enum order.
                    if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
                        Log.w("TelnetroReaderFramework", "Invalid ISO 8601 duration: $isoDuration, using the audio file's duration")
                    }
                    resolver.loadDuration(url)
                } else {
                    TelnetroResult.Success(AnnotationUiUtils.parseIsoDurationMillis(isoDuration).toInt())
                }
            } ?: run {
                if (TelnetroReaderFramework.webViewLogLevel.ordinal <= WebViewLogLevel.WARNING.ordinal) {
                    Log.w("TelnetroReaderFramework", "No duration for document, using the audio file's duration")
                }
                resolver.loadDuration(url)
            }

            // A failed duration does not stop the loop: it goes to the error callback with the
            // same index and lists, and the build still ends in Success.
            durationMs
                .onSuccess(DocumentSuccessCallback(totalDurationMs, i, segments, doc, mediaObjects))
                .onError(DocumentErrorCallback(i, segments, doc, mediaObjects))
        }
        // The total is whatever the success callbacks added up, and the lists are passed as built,
        // not copied here.
        return TelnetroResult.Success(PublicationAudioTimeline(totalDurationMs.element, segments, mediaObjects, resourceProvider, publicationHashSignature))
    }

}
