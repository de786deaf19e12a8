/*
 * Runs one of several suspendable jobs picked by an integer id, with the constructor arguments
 * stored untyped in receiver, first, second and third and cast back to their real types inside
 * invoke. Ids 0 and 1 work against a SyncController: 0 loads the current value and version into
 * shared Ref holders, and 1 applies a transform to a read entry and writes back a changed result.
 * Ids 2 to 4, and any other id, forward the three arguments to a method on the receiver. Each id
 * must be paired with the argument types its branch casts to, or invoke fails with a cast error.
 */
package app.sync

import com.telnetro.readingsystem.base.MediaOverlaySyncMediaTimelineConfiguration
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.base.TtsSyncMediaTimelineConfiguration
import com.telnetro.readingsystem.formatadapter.epub.EpubContentPositionTimelineOptions
import app.document.Rect2
import app.document.ViewUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import app.reader8.EpubReaderPublicationImpl
import app.reader8.ViewTransformManagerImpl
import reader.ZipWriteResult
import app.storage.SuspendActions

/** A suspendable task whose work is picked by [id]. */
class SuspendLambdaTask private constructor(
    private val id: Int,
    private val receiver: Any?,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
) : suspend () -> Any? {

    /**
     * Id 0: the refs are filled in place, so the caller reads the loaded value and version from
     * them after invoke returns.
     */
    constructor(data: Ref.ObjectRef<Any?>, controller: SyncController, version: Ref.IntRef) :
        this(0, null, data, controller, version)

    /**
     * Id 1: the context is stored in first and the controller in second, the reverse of the
     * parameter order.
     */
    constructor(controller: SyncController, context: CoroutineContext, transform: suspend (Any?) -> Any?) :
        this(1, null, context, controller, transform)

    /**
     * The id is passed through unchanged, so ids 0 and 1 are also reachable here; those branches
     * never read the scope.
     */
    constructor(scope: CoroutineScope, first: Any?, second: Any?, third: Any?, id: Int) :
        this(id, scope, first, second, third)

    override suspend fun invoke(): Any? {
        when (id) {
            0 -> {
                val data = first as Ref.ObjectRef<Any?>
                val controller = second as SyncController
                val version = third as Ref.IntRef
                try {
                    // If readValue throws, neither ref has been written yet, and the catch alone
                    // sets the version.
                    data.element = controller.readValue()
                    version.element = controller.versionSource().currentVersion()
                } catch (e: DataReadException) {
                    // On a failed read, write the held value back and use the resulting version.
                    version.element = controller.writeValue(data.element, true)
                }
                return Unit
            }

            1 -> {
                val controller = second as SyncController
                val context = first as CoroutineContext
                val transform = third as suspend (Any?) -> Any?
                val entry = controller.readEntry(true) as ChunkEntry
                val rx = withContext(
                    context,
                    SuspendActions(transform, entry, null),
                )
                val value = entry.value
                // A null value counts as hash 0. If the transform changed the entry's value in
                // place, its hash no longer matches valueHash (for example 17 stored but 23 now),
                // and the branch throws.
                if ((value?.hashCode() ?: 0) != entry.valueHash) {
                    throw IllegalStateException("Data in DataStore was mutated but DataStore is only compatible with Immutable types.")
                }
                // A write happens only when the transform returned something unequal to the read
                // value. The result is returned either way.
                if (entry.value != rx) {
                    controller.writeValue(rx, true)
                }
                return rx
            }

            // The receiver and first must be non-null for these casts to succeed, while second and
            // third may be null.
            2 -> {
                return (receiver as ViewTransformManagerImpl).zoomToPublicationViewportRect(
                    first as Rect2,
                    second as ViewUnit?,
                    third as TransformRectZoomOptions?,
                )
            }

            3 -> {
                return (receiver as EpubReaderPublicationImpl).createContentPositionTimeline(
                    first as List<String?>,
                    second as EpubContentPositionTimelineOptions?,
                    third as (Any?) -> Unit,
                )
            }

            4 -> {
                return (receiver as EpubReaderPublicationImpl).createMediaOverlaySyncMediaTimeline(
                    first as List<String?>,
                    second as MediaOverlaySyncMediaTimelineConfiguration?,
                    third as (Any?) -> Unit,
                )
            }

            else -> return (receiver as ZipWriteResult).createTtsSyncMediaTimeline(
                first as List<String?>,
                second as TtsSyncMediaTimelineConfiguration?,
                third as (Any?) -> Unit,
            )
        }
    }
}
