/*
 * Bundles many unrelated one-argument callbacks behind a single function type. Each instance
 * stores an integer kind and two captured values. invoke casts first, second and p1 to the types
 * that kind expects before acting. The cases cover overlay closing, download progress and content
 * length, saved state, path and outline drawing, drag and scroll velocities, semantics setup,
 * insets, menu actions, lifecycle events, size scaling and a database insert. Kind 25 creates a
 * kind 26 instance for its draw step. Any kind other than 0 through 28 runs the database insert.
 */
package app.ui

import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.layout.h1_2
import androidx.compose.foundation.lazy.layout.i1_2
import androidx.compose.foundation.lazy.layout.m_2
import androidx.compose.runtime.c0_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.j1_2
import androidx.compose.runtime.k2_2
import androidx.compose.runtime.l3_2
import androidx.compose.runtime.n2_2
import androidx.compose.runtime.s3_2
import app.animation.AnimatedValue
import app.animation.AnimationState
import app.bookmark2.BookmarkItem
import app.bookmarks.actions.BookmarkAction
import app.callbacks.DataSource
import app.composition.ObserverSet
import app.compose.lambda.ActionCoroutine
import app.compose.lambda.ActionLambda
import app.database.BookStateEntity
import app.download.Downloader
import download.Download
import app.draw.CacheScope
import app.drawing.DrawScopes
import app.download3.FileFormatItem
import app.geometry.PackedFloats
import app.geometry.PackedSize
import app.gestures.DragAxis
import app.gestures.DragDefaults
import app.gestures.DragScope
import app.gestures.DraggableNode
import app.gestures.PackedVelocity
import app.gestures.PressState
import app.gestures.ReverseDragNode
import app.gestures.ScrollAccumulator
import app.gestures.ScrollDispatcher
import app.gestures.ScrollableNode
import app.graphics.DrawPath
import app.graphics.FillBrush
import app.graphics.LayerScope
import app.graphics.OutlineShape
import app.graphics.PathOutline
import app.graphics.ShapeOutline
import app.reader6.HighlightItem
import app.reader.annotation.HighlightOption
import app.interaction.InteractionTracker
import app.interaction.TrackedInteraction
import app.layout.CombinedInsets
import app.insets.Insets
import app.lifecycle.LifecycleEvent
import app.lifecycle.ViewModelScopes
import app.materialcore.AccessibilityListener
import app.materialcore.AnchoredState
import app.materialcore.InsetsHolder
import app.materialcore.StateUpdates
import app.node.NodeDrawScope
import app.notes.NoteAction
import app.notes.NoteItem
import app.overlay.OverlayHandle
import app.progress.Progression
import app.publication.util.MenuEntry
import app.reader2.BackgroundSyncTask
import app.reader2.DragDispatcher
import app.reader2.DragTarget
import app.reader2.LayerScales
import app.reader2.ReaderSuspendLambda
import app.reader2.ScaleAnimation
import app.reader2.ScopedState
import app.reader2.StateValueWrapper
import app.reading.FormatListViewModel
import app.reading.LibraryViewModel
import app.reporting.DefaultCrashReporter
import app.saveable.StateHolder
import app.saveable.StateRegistry
import app.search.SearchViewModel
import app.semantics.AccessibilityAction
import app.semantics.SemanticsActions
import app.semantics.SemanticsProperties
import app.semantics.SemanticsReceiver
import app.sync.DispatchingLambda
import app.reader7.ActionDispatcher2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sqlite.SqlConnection
import java.util.concurrent.CancellationException

/**
 * Several single-argument callbacks in one class; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Builds kind 24, with scaleState stored as first and sizeState as second.
     */
    constructor(scaleAnimation: ScaleAnimation, scaleState: AnimationState, sizeState: j1_2) :
        this(24, scaleState, sizeState)

    /**
     * Builds kind 18. Note the swapped order: onClick becomes first and description second.
     */
    constructor(description: String, onClick: () -> Any?) : this(18, onClick, description)

    /**
     * If kind does not match the stored values or p1, the first failing cast throws
     * ClassCastException. Most branches return Unit, while kinds 3, 4 and 25 return the value of
     * their last expression.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val action = first as Function0<*>
                val onPaneExpanded = second as Function0<*>?
                val handle = p1 as OverlayHandle
                action.invoke()
                // The action always runs first. The overlay then closes when no second callback
                // exists or when that callback returns true.
                if (onPaneExpanded == null || onPaneExpanded.invoke() as Boolean) {
                    handle.close()
                }
                Unit
            }
            1 -> {
                val job = first as Job?
                val onProgress = second as (Any?) -> Any?
                val progress = p1 as Double
                // A null job skips this check, and an inactive job aborts with
                // CancellationException before any progress is reported.
                if (job != null && !job.isActive) {
                    throw CancellationException("Download was cancelled while retrieving file")
                }
                // The value is multiplied by 100, so 0.42 is passed on as 42.0.
                onProgress.invoke(progress * 100)
                Unit
            }
            2 -> {
                val downloadInfo = first as Download
                val downloader = second as Downloader
                val contentLength = p1 as Long
                // The length is stored even when it is zero or negative; such values only add a
                // debug log line.
                downloadInfo.contentLength = contentLength
                if (contentLength <= 0L) {
                    downloader.crashReporter
                        .logDebug("Downloader: content length <= 0 for " + downloadInfo.fileStateId)
                }
                Unit
            }
            3 -> {
                val holder = first as i1_2
                val key = second
                // The key is passed to holder.c.i before the h1_2 result is built and returned.
                holder.c.i(key)
                h1_2(0, holder, key)
            }
            4 -> {
                val registry = first as StateRegistry
                val stateHolder = second as StateHolder
                val restored = p1 as Map<*, *>
                // Returns the new i1_2 built from the registry, the restored map and the holder.
                i1_2(registry, restored, stateHolder)
            }
            5 -> {
                val scope = first as c0_2
                val observers = second as ObserverSet?
                scope.A(p1)
                // A null ObserverSet skips only this add; scope.A has already received p1.
                observers?.add(p1)
                Unit
            }
            6 -> {
                val recomposer = first as n2_2
                val cause = second as Throwable?
                val error = p1 as Throwable?
                synchronized(recomposer.b) {
                    if (cause != null && error != null && error !is CancellationException) {
                        cause.addSuppressed(error)
                    }
                    recomposer.d = cause
                    recomposer.t.value = k2_2.ShutDown
                }
                Unit
            }
            7 -> {
                val path = first as DrawPath
                val brush = second as FillBrush
                val drawScope = p1 as NodeDrawScope
                // Content is drawn before the path, so the path lies on top of it.
                drawScope.drawContent()
                DrawScopes.drawPath(drawScope, path, brush, 0.0f, null, 60)
                Unit
            }
            8 -> {
                // Same as kind 7, except that the path is taken from a PathOutline.
                val pathOutline = first as PathOutline
                val brush = second as FillBrush
                val drawScope = p1 as NodeDrawScope
                drawScope.drawContent()
                DrawScopes.drawPath(drawScope, pathOutline.path, brush, 0.0f, null, 60)
                Unit
            }
            9 -> {
                val tracker = first as InteractionTracker
                val interaction = second as TrackedInteraction
                // p1 is not read in this branch.
                tracker.release(interaction)
                Unit
            }
            10 -> {
                val dispatcher = first as ActionDispatcher2
                val state = second as g3_2
                val value = p1 as Float
                // The state receives the value before the dispatcher does.
                state.s(value)
                dispatcher.invoke(value)
                Unit
            }
            11 -> {
                val viewModel: FormatListViewModel = first as LibraryViewModel
                val pending = second as Pair<*, *>
                val format = p1 as FileFormatItem
                // Only the second element of pending is read, as a Boolean. onFormatChosen runs
                // synchronously before the coroutine starts in the view model's scope.
                val flag = pending.second as Boolean
                viewModel.onFormatChosen()
                ViewModelScopes.scopeOf(viewModel).launch(block = ActionCoroutine(viewModel, format, flag, null, 3))
                Unit
            }
            12 -> {
                val onItemAction = first as (Any?, Any?) -> Any?
                val action = second as BookmarkAction
                val menuEntry = p1 as MenuEntry
                // The menu entry must be a BookmarkItem, or the cast throws ClassCastException.
                onItemAction.invoke(menuEntry as BookmarkItem, action)
                Unit
            }
            13 -> {
                val node = first as DraggableNode
                val dragScope = second as DragScope
                val velocity = (p1 as PackedVelocity).packed
                // Reversal negates both components. Afterwards a vertical axis reads the low 32
                // bits and a horizontal axis the high 32 bits. For example, a packed velocity of
                // (3f, -5f), reversed on a vertical axis, gives a delta of 5f.
                val directed = if (node.isReversed()) {
                    PackedFloats.times(velocity, -1.0f)
                } else {
                    PackedFloats.times(velocity, 1.0f)
                }
                val delta = Float.fromBits(
                    (if (node.orientation == DragAxis.Vertical) directed and 0xffffffffL else directed shr 32).toInt()
                )
                DragScope.dragBy(dragScope, node.converter.toDragDelta(delta))
                Unit
            }
            14 -> {
                val owner = first as m_2
                val pressState = second as PressState
                owner.a.k(pressState)
                Unit
            }
            15 -> {
                val dispatcher = first as DragDispatcher
                val node = second as ReverseDragNode
                val velocity = (p1 as PackedVelocity).packed
                val directed = if (node.reverseDirection) {
                    PackedFloats.times(velocity, -1.0f)
                } else {
                    PackedFloats.times(velocity, 1.0f)
                }
                val orientation = node.orientation
                val config = DragDefaults.config
                val delta = Float.fromBits(
                    (if (orientation == DragAxis.Vertical) directed and 0xffffffffL else directed shr 32).toInt()
                )
                // Mode 0 sends the delta to a DragTarget. Any other mode writes a new offset,
                // computed from the delta, into the anchored state.
                when (dispatcher.mode) {
                    0 -> (dispatcher.target as DragTarget).dispatchDelta(delta)
                    else -> {
                        val anchoredState = dispatcher.target as AnchoredState
                        StateUpdates.set(anchoredState.offsetState, anchoredState.newOffset(delta))
                    }
                }
                Unit
            }
            16 -> {
                val dispatcher = first as ScrollDispatcher
                val node = second as ScrollableNode
                val velocity = (p1 as PackedVelocity).packed
                // Zero the component across the scroll axis
                val available = if (node.orientation == DragAxis.Horizontal) {
                    PackedFloats.copyComponent(0.0f, 1, velocity)
                } else {
                    PackedFloats.copyComponent(0.0f, 2, velocity)
                }
                dispatcher.dispatch(1, available)
                Unit
            }
            17 -> {
                val accumulator = first as ScrollAccumulator
                val onDelta = second as (Any?) -> Any?
                val delta = accumulator.pendingDelta
                accumulator.pendingDelta = 0.0f
                onDelta.invoke(delta)
                Unit
            }
            18 -> {
                val description = second as String
                val onClick = first as Function0<*>
                val receiver = p1 as SemanticsReceiver
                // The value is set to 1.0, and the click action wraps onClick in ActionLambda kind
                // 5 with a null label.
                SemanticsProperties.setFloatValue(receiver, 1.0f)
                SemanticsProperties.setDescription(receiver, description)
                val clickAction = ActionLambda(5, onClick)
                receiver.set(SemanticsActions.click, AccessibilityAction(null, clickAction))
                Unit
            }
            19 -> {
                val state = first as ScopedState
                val scale = second as AnimatedValue
                val layer = p1 as LayerScope
                val offset = state.offsetState.floatValue()
                val height = Float.fromBits((layer.size and 0xffffffffL).toInt())
                // Scaling is skipped when offset or height is NaN or height is zero, which also
                // avoids dividing by zero below. The origin's y is (offset + height) / height; for
                // example, offset -50 and height 200 give 0.75.
                if (!offset.isNaN() && !height.isNaN() && height != 0.0f) {
                    val scaleValue = (scale.currentValue() as Number).toFloat()
                    layer.setScaleX(LayerScales.scaleX(layer, scaleValue))
                    layer.setScaleY(LayerScales.scaleY(layer, scaleValue))
                    layer.setTransformOrigin(ShapeOutline.transformOrigin(0.5f, (offset + height) / height))
                }
                Unit
            }
            20 -> {
                val holder = first as InsetsHolder
                val currentInsets = second as Insets
                val newInsets = p1 as Insets
                // The combined insets replace whatever the holder's state held, joining the insets
                // captured in second with the incoming ones.
                val insets = CombinedInsets(currentInsets, newInsets)
                (holder.state as l3_2).value = insets
                Unit
            }
            21 -> {
                val onItemAction = first as (Any?, Any?) -> Any?
                val option = second as HighlightOption
                val menuEntry = p1 as MenuEntry
                // The menu entry must be a HighlightItem, or the cast throws ClassCastException.
                onItemAction.invoke(menuEntry as HighlightItem, option)
                Unit
            }
            22 -> {
                val listener = first as AccessibilityListener
                val accessibilityManager = second as AccessibilityManager
                // Only ON_RESUME registers the listener; every other event is ignored here.
                if (p1 as LifecycleEvent == LifecycleEvent.ON_RESUME) {
                    listener.register(accessibilityManager)
                }
                Unit
            }
            23 -> {
                val coroutineScope = first as CoroutineScope
                val backgroundSyncTask = second as BackgroundSyncTask
                val progression = p1 as Progression
                // Returns as soon as the coroutine is launched, without waiting for the sync.
                coroutineScope.launch(block = ReaderSuspendLambda(progression, backgroundSyncTask, null, 1))
                Unit
            }
            24 -> {
                val scaleState = first as s3_2
                val sizeState = second as j1_2
                val targetSize = p1 as PackedSize
                // Width comes from the high 32 bits and height from the low 32 bits, each
                // multiplied by the current scale. A 100 by 40 target at factor 1.5 gives 150 by
                // 60. The state is written only when either dimension differs from the stored
                // size.
                val factor = (scaleState.value as Number).toFloat()
                val width = Float.fromBits((targetSize.packed shr 32).toInt()) * factor
                val height = Float.fromBits((targetSize.packed and 0xffffffffL).toInt()) * factor
                if (Float.fromBits(((sizeState.value as PackedSize).packed shr 32).toInt()) != width ||
                    Float.fromBits(((sizeState.value as PackedSize).packed and 0xffffffffL).toInt()) != height
                ) {
                    // Repacks width into the high half and masks height into the low half,
                    // matching the layout the reads above expect.
                    val packed = (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xffffffffL)
                    sizeState.value = PackedSize(packed)
                }
                Unit
            }
            25 -> {
                val shape = first as OutlineShape
                val rawState = second as StateValueWrapper
                val drawWithContent = p1 as CacheScope
                // The outline is built here from the scope's size and layout direction. The draw
                // step, a kind 26 instance, then reuses that same outline.
                val outline = shape.createOutline(
                    drawWithContent.drawContext.size(),
                    drawWithContent.drawContext.layoutDirection,
                    drawWithContent
                )
                val drawOutline = SwitchLambda(26, outline, rawState)
                drawWithContent.onDraw(DispatchingLambda(drawOutline, 28))
            }
            26 -> {
                val outline = first as ShapeOutline
                val rawState = second as StateValueWrapper
                // The color is read from rawState each time this runs, not when the outline was
                // created.
                ShapeOutline.draw(p1 as DrawScopes, outline, rawState.colorValue())
                Unit
            }
            27 -> {
                val onItemAction = first as (Any?, Any?) -> Any?
                val action = second as NoteAction
                val menuEntry = p1 as MenuEntry
                // The menu entry must be a NoteItem, or the cast throws ClassCastException.
                onItemAction.invoke(menuEntry as NoteItem, action)
                Unit
            }
            28 -> {
                // Same flow as kind 11, but with a SearchViewModel.
                val viewModel: FormatListViewModel = first as SearchViewModel
                val pending = second as Pair<*, *>
                val format = p1 as FileFormatItem
                val flag = pending.second as Boolean
                viewModel.onFormatChosen()
                ViewModelScopes.scopeOf(viewModel).launch(block = ActionCoroutine(viewModel, format, flag, null, 3))
                Unit
            }
            else -> {
                val dataSource = first as DataSource
                val entity = second as BookStateEntity
                val connection = p1 as SqlConnection
                // Reached by every kind not matched above. Inserts the entity through the data
                // source's adapter using the given connection.
                dataSource.adapter.insert(connection, entity)
                Unit
            }
        }
    }
}
