package app.flow

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Collector shared by several flows; [kind] selects the handling and the other values hold its state.
 */
@Suppress("UNCHECKED_CAST")
class FlowEmitter(
    val holder: Any?,
    val target: Any?,
    val source: Any?,
    val sink: Any?,
    val kind: Int,
) : FlowCollector<Any?> {

    /**
     * Kind 2 layout: holder is lastVersions, target is tables, source is tableIds and sink is the
     * collector.
     */
    constructor(
        lastVersions: Ref.ObjectRef<IntArray?>,
        collector: FlowCollector<Set<String>>,
        tables: Array<String>,
        tableIds: IntArray,
    ) : this(lastVersions, tables, tableIds, collector, 2)

    // Emits all tables the first time, afterwards only the tables whose version changed.
    suspend fun emitChangedTables(versions: IntArray) {
        val tables = target as Array<String>
        val collector = sink as FlowCollector<Set<String>>
        val lastVersions = holder as Ref.ObjectRef<IntArray?>
        // On the first call there is no baseline, so every table is reported.
        if (lastVersions.element == null) {
            collector.emit(tables.toSet())
        } else {
            val tableIds = source as IntArray
            val changedTables = ArrayList<String>()
            tables.forEachIndexed { index, table ->
                val previous = checkNotNull(lastVersions.element)
                val tableId = tableIds[index]
                // Versions are indexed by table id, not by position. With tableIds [3, 5], only
                // versions[3] and versions[5] are compared.
                if (previous[tableId] != versions[tableId]) {
                    changedTables.add(table)
                }
            }
            // Nothing is emitted when no version changed.
            if (changedTables.isNotEmpty()) {
                collector.emit(changedTables.toSet())
            }
        }
        // This array becomes the baseline that the next call compares against.
        lastVersions.element = versions
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // Kind 0: the previous transform is cancelled and joined before the next one
                // starts, so two transforms never run at once.
                val previousJob = holder as Ref.ObjectRef<Job?>
                val currentJob = previousJob.element
                if (currentJob != null) {
                    // child of this flow is cancelled
                    currentJob.cancel(ChildCancelledException("Child of the scoped flow was cancelled"))
                    // but we wait for its completion before continuing
                    currentJob.join()
                }
                val transformFlow = source as TransformFlow<Any?, Any?>
                val collector = sink as FlowCollector<Any?>
                // UNDISPATCHED runs the transform on this thread until its first suspension,
                // before emit returns.
                previousJob.element = (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    transformFlow.transform(collector, value)
                }
            }
            2 -> emitChangedTables(value as IntArray)
            // Kinds 1 and 3 (Compose's interaction counting and text input session) and the annotation
            // actions stand aside in FlowEmitterOtherKinds.kt, outside the build: nothing makes them.
            else -> throw IllegalArgumentException("FlowEmitter kind $kind is not in this build")
        }
    }
}
