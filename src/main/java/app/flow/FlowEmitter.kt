/*
 * One FlowCollector class serves several flows: kind picks the branch in emit, and each branch
 * casts the untyped holder, target, source and sink to the types it expects. Kind 0 restarts a
 * transform for each value, cancelling and joining the previous job first. Kind 1 counts press,
 * hover and focus interactions. Kind 2 emits the names of changed tables. Kind 3 starts or ends an
 * input session. Any other kind treats the value as an AnnotationAction. A branch only works if
 * the fields were supplied with the matching types; otherwise its casts throw.
 */
package app.flow

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import app.action.AnnotationAction
import app.action.CallbackAction
import app.action.CopyAction
import app.action.PublicationAction
import app.annotation.AnnotationScreenState
import app.annotation.AnnotationViewModel
import app.task.PublicationTask
import com.evderio.reader.app.R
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
     * Maps lastVersions to holder, tables to target, tableIds to source and collector to sink with
     * kind 2, matching the casts in emitChangedTables.
     */
    constructor(
        lastVersions: Ref.ObjectRef<IntArray?>,
        collector: FlowCollector<Set<String>>,
        tables: Array<String>,
        tableIds: IntArray,
    ) : this(lastVersions, tables, tableIds, collector, 2)

    /**
     * Expects holder to be a Context, target a SnackbarHostState, source an AnnotationViewModel
     * and sink an AnnotationScreenState.
     */
    suspend fun handleAction(action: AnnotationAction) {
        val context = holder as Context
        when (action) {
            is CopyAction -> {
                // The clip is set before showSnackbar, which suspends until the snackbar is
                // dismissed.
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                clipboard.setPrimaryClip(ClipData.newPlainText("annotation", action.text))
                val remaining = action.remaining
                // With no remaining value the text is copied without any snackbar.
                if (remaining != null) {
                    val message = context.getString(R.string.copy_success_with_remaining, remaining)
                    (target as SnackbarHostState).showSnackbar(message, duration = SnackbarDuration.Short)
                }
            }
            PublicationAction -> {
                val viewModel = source as AnnotationViewModel
                // If either the publication or the annotation is missing, nothing is launched.
                val publication = viewModel.publication ?: return
                val annotation = viewModel.annotation ?: return
                // Launched in the view model's scope, so handleAction returns without waiting for
                // the task.
                viewModel.scope.launch(block = PublicationTask(viewModel, annotation, publication, null))
            }
            CallbackAction -> (sink as AnnotationScreenState).callback()
        }
    }

    // Emits all tables the first time, afterwards only the tables whose version changed.
    suspend fun emitChangedTables(versions: IntArray) {
        val tables = target as Array<String>
        val collector = sink as FlowCollector<Set<String>>
        val lastVersions = holder as Ref.ObjectRef<IntArray?>
        // On the first call no previous versions exist, so every table is emitted.
        if (lastVersions.element == null) {
            collector.emit(tables.toSet())
        } else {
            val tableIds = source as IntArray
            val changedTables = ArrayList<String>()
            tables.forEachIndexed { index, table ->
                val previous = checkNotNull(lastVersions.element)
                val tableId = tableIds[index]
                // Versions are indexed by table id, not list position: tables ["a","b"], tableIds
                // [0,3], previous [1,0,0,5] and versions [1,0,0,6] emit only {"b"}.
                if (previous[tableId] != versions[tableId]) {
                    changedTables.add(table)
                }
            }
            // Nothing is emitted when no version changed.
            if (changedTables.isNotEmpty()) {
                collector.emit(changedTables.toSet())
            }
        }
        // Stored after either branch, so the next call compares against these versions.
        lastVersions.element = versions
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // holder keeps the job running the transform for the previous value.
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
                // UNDISPATCHED runs the transform at once in this coroutine until its first
                // suspension; the job is kept so the next value can cancel it.
                previousJob.element = (target as CoroutineScope).launch(start = CoroutineStart.UNDISPATCHED) {
                    transformFlow.transform(collector, value)
                }
            }
            1 -> {
                // Counts press, hover and focus interactions and redraws the node when one of its states flips
                val interaction = value as Interaction
                val focusCount = source as Ref.IntRef
                val hoverCount = target as Ref.IntRef
                val pressCount = holder as Ref.IntRef
                // Counts are kept rather than flags, so overlapping interactions are tracked: two
                // presses then one release leave pressCount at 1.
                when (interaction) {
                    is PressInteraction.Press -> pressCount.element++
                    is PressInteraction.Release -> pressCount.element--
                    is PressInteraction.Cancel -> pressCount.element--
                    is HoverInteraction.Enter -> hoverCount.element++
                    is HoverInteraction.Exit -> hoverCount.element--
                    is FocusInteraction.Focus -> focusCount.element++
                    is FocusInteraction.Unfocus -> focusCount.element--
                }
                val pressed = pressCount.element > 0
                val hovered = hoverCount.element > 0
                val focused = focusCount.element > 0
                val node = sink as b0.b0_2
                // Set only when a flag flips, so the example above, with pressed staying true,
                // causes no call.
                var invalidate = false
                if (node.E != pressed) {
                    node.E = pressed
                    invalidate = true
                }
                if (node.F != hovered) {
                    node.F = hovered
                    invalidate = true
                }
                if (node.G != focused) {
                    node.G = focused
                    invalidate = true
                }
                if (invalidate) {
                    // Called once even when several flags changed together.
                    u2.r_2.l(node)
                }
            }
            // Kind 2 is the only branch built by the secondary constructor.
            2 -> emitChangedTables(value as IntArray)
            3 -> {
                // Starts an input session when the value is true and the state allows it, otherwise ends it
                val writable = value as Boolean
                val selectionManager = source as a1.z1_2
                val state = holder as p0.r0_2
                // A session starts only when the value is true and state.b() also returns true.
                if (writable && state.b()) {
                    val textInputService = target as k3.j0_2
                    val textValue = selectionManager.o()
                    val imeOptions = sink as k3.q
                    val offsetMapping = selectionManager.b
                    val processor = state.d
                    val onValueChange = state.v
                    val onImeAction = state.w
                    // Created empty and passed to a1.o0_2 before the session exists; it is filled
                    // in once the session is built.
                    val sessionRef = Ref.ObjectRef<k3.r0_2>()
                    val onEditCommand = a1.o0_2(processor, onValueChange, sessionRef, 19)
                    val platformService = textInputService.a
                    platformService.d(textValue, imeOptions, onEditCommand, onImeAction)
                    val session = k3.r0_2(textInputService, platformService)
                    textInputService.b.set(session)
                    sessionRef.element = session
                    state.e = session
                    p0.l0_2.q(state, textValue, offsetMapping)
                } else {
                    // Taken when the value is false or state.b() returns false.
                    p0.l0_2.n(state)
                }
            }
            else -> handleAction(value as AnnotationAction)
        }
    }
}
