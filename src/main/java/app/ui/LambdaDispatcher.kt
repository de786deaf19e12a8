/*
 * Packs many small UI and background callbacks into one zero-argument function object: the integer
 * opcode picks a branch of invoke, and the stored target and argument are cast to whatever that
 * branch expects. Branches range from forwarding an item to a one-argument callback, launching
 * coroutines and flipping Compose state, to building lazy list or grid item providers, reading the
 * next chunk of a zip resource and unregistering shared network or constraint observers. Each call
 * reads its fields afresh, so one instance can be invoked repeatedly. Branches that keep state
 * across calls, such as a counter or a chunk index, keep it in the objects passed in.
 */
package app.ui

import android.net.ConnectivityManager
import android.util.Log
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import app.reader2.ReaderStateCallback
import app.reader2.ScopedState
import app.reader2.ScopedStateList
import app.reader2.ScopedStateItem
import app.reader2.ScopedStateCollector
import app.reader2.ScopedStateObserver
import app.reader2.ScopedStateSource
import app.reader2.ScopedKey
import app.reader2.SheetValue
import app.reader2.BackgroundSyncTask
import app.reader6.ReadingState
import app.bookmark2.BookmarkItem
import app.account2.AccountUiItem
import app.chapters.Chapter
import app.notes.DeleteMode
import app.notes.ViewMode
import app.callbacks.DispatchLambda
import app.search3.SearchItem
import app.lazylist.LazyItemsContent
import app.lazylist.LazyListItemProvider
import app.lazylist.LazyListDragState
import app.lazygrid.GridItemProvider
import app.lazygrid.GridItemsContent
import app.lazygrid.GridLayoutState
import app.compose.lambda.HighlightColor
import app.parser.ParserCheck
import app.overlay.AccessibilityObserver
import app.overlay.BackgroundSyncWorker
import app.theme.ReaderColorDefaults
import app.ui3.AppUtils
import app.ui3.NodeDrawScope
import app.ui2.BorderPainterNode
import app.ui2.ReaderColor
import app.archive.ZipResourceResponse
import app.selection.SelectionMode
import app.work.ConstraintLogger
import app.work.constraints.ConstraintHandle
import app.work.constraints.ConstraintObserver
import app.work.network.NetworkCallbackRegistry
import app.work.network.NetworkConstraintsTag
import ui2.BackCallback
import ui2.PredictiveBackCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import app.util.IntRangeUtils
import app.util.ReaderUnits
import java.io.IOException
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * The opcode is fixed at construction and never changes. A target or argument of the wrong type
 * for its opcode fails with a ClassCastException only when invoke runs, not when the object is
 * built. Any opcode outside 0 to 28 falls to the constraint-observer branch.
 */
class LambdaDispatcher(
    val opcode: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {

    /**
     * Opcode 0 stores the scope as target and the suspend block as argument, matching the casts in
     * the first branch.
     */
    constructor(callback: suspend () -> Unit, scope: CoroutineScope) : this(0, scope, callback)

    /**
     * Opcode 11 stores the scope as target and the scoped state as argument, the reverse of the
     * parameter order.
     */
    constructor(callback: ScopedState, scope: CoroutineScope) : this(11, scope, callback)

    override fun invoke(): Any? {
        when (opcode) {
            0 -> {
                val scope = target as CoroutineScope
                val lambda = argument as suspend () -> Unit
                // UNDISPATCHED runs the block on the calling thread at once, up to its first
                // suspension point, instead of queuing it on the scope's dispatcher. The returned
                // Job is discarded.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = ResultCallbackCollector(lambda, null))
                return Unit
            }
            1 -> {
                // Centers the magnifier on the dragged line, or hides it when the drag is too far off that line.
                val selectionState = target as SelectionState
                // Only the width of this size is used below, as the allowed horizontal distance
                // between the pointer and the line.
                val touchSlop = (argument as MutableState<*>).value as IntSize
                val dragPosition = selectionState.dragPosition() ?: return Offset.Unspecified
                val annotatedText = selectionState.annotatedText()
                if (annotatedText == null || annotatedText.text.isEmpty()) {
                    return Offset.Unspecified
                }
                // Normal and Start follow the selection start and End follows the end. A null mode
                // hides the magnifier.
                val rawOffset = when (selectionState.selectionMode.value ?: return Offset.Unspecified) {
                    SelectionMode.Normal, SelectionMode.Start -> selectionState.selectionRange().selection.start
                    SelectionMode.End -> selectionState.selectionRange().selection.end
                }
                val f2 = selectionState.layoutInfo?.layoutResult() ?: return Offset.Unspecified
                val text = selectionState.layoutInfo?.text?.text ?: return Offset.Unspecified
                // Clamping keeps the offset within 0 to the text length, so getLineForOffset is
                // never asked for a position past the text.
                val c2 = selectionState.textLayout.getOffsetForPosition(rawOffset).coerceIn(0, text.text.length)
                val x = f2.toInnerCoordinates(dragPosition).x
                val m = f2.layout
                val layout = m.multiParagraph
                val line = layout.getLineForOffset(c2)
                val left = m.getLineLeft(line)
                val right = m.getLineRight(line)
                // The pointer x is pinned to the horizontal span of the line, and min and max keep
                // the bounds valid whichever of left or right is larger. Example: left 10, right
                // 200 and the pointer at 230 give 200.
                val y = x.coerceIn(min(left, right), max(left, right))
                // A zero size turns this check off. Continuing the example with a width of 40, the
                // pointer is 30 away, which is more than 20, so the magnifier is hidden.
                if (touchSlop != IntSize.Zero && abs(x - y) > touchSlop.width / 2) {
                    return Offset.Unspecified
                }
                val lineTop = layout.getLineTop(line)
                // This is the vertical centre of the line: a top of 50 and a bottom of 70 give 60.
                val y2 = (layout.getLineBottom(line) - lineTop) / 2 + lineTop
                return Offset(y, y2)
            }
            2 -> {
                val message = target as ReaderPublicationImpl
                return androidx.compose.foundation.lazy.layout.i1_2(message, ReaderUnits.createBuilder(), argument as ReaderComposables)
            }
            3 -> {
                // Visits every occupied slot of the set's metadata groups.
                val sharedFlow = target as ReaderStateCallback
                val composer = argument as androidx.compose.runtime.c0_2
                val value = sharedFlow.elements
                val chunks = sharedFlow.metadata
                // metadata holds one Long per group of eight slots, and size - 2 is the last group
                // walked. A metadata array with fewer than two Longs visits nothing.
                val chunksLastIndex = chunks.size - 2
                if (chunksLastIndex >= 0) {
                    var i = 0
                    while (true) {
                        val flag = chunks[i]
                        // A group whose bytes fail this bit test, giving exactly the constant, is
                        // skipped whole without looking at its slots.
                        if ((flag.inv() shl 7 and flag and -9187201950435737472L) != -9187201950435737472L) {
                            var j = 0
                            // Each group reads eight slots except the one at the last index, which
                            // reads seven: there i - last is 0, its inverse is -1, and shifting
                            // that right by 31 gives 1.
                            val count = 8 - ((i - chunksLastIndex).inv() ushr 31)
                            var temp = flag
                            while (j < count) {
                                // Each byte of the group, lowest first, belongs to slot i*8+j. A
                                // byte below 128 marks a slot whose element is passed to the
                                // composer.
                                if ((temp and 255L) < 128L) {
                                    composer.A(value[(i shl 3) + j])
                                }
                                temp = temp shr 8
                                j++
                            }
                            // Only the last group is short, so the walk ends there.
                            if (count != 8) {
                                break
                            }
                        }
                        if (i == chunksLastIndex) {
                            break
                        }
                        i++
                    }
                }
                return Unit
            }
            4 -> {
                val borderPainterNode = target as BorderPainterNode
                val prevTransition = argument as NodeDrawScope
                // The outline is rebuilt from the current canvas size and layout direction and
                // stored on the node, so it always matches the size being drawn.
                borderPainterNode.pendingOutline = borderPainterNode.brush.createOutline(
                    prevTransition.canvasScope.size(),
                    prevTransition.layoutDirection,
                    prevTransition
                )
                return Unit
            }
            5 -> {
                val objectRef2 = target as Ref.ObjectRef<Any?>
                // The ref is written in place, so the caller sees the blended colour once this
                // lambda has run.
                objectRef2.element = AppUtils.lerp(argument as ReaderColor, ReaderColorDefaults.Default)
                return Unit
            }
            6 -> {
                (target as Function1<BookmarkItem, Unit>).invoke(argument as BookmarkItem)
                return Unit
            }
            7 -> {
                (target as Function1<AccountUiItem, Unit>).invoke(argument as AccountUiItem)
                return Unit
            }
            8 -> {
                val zipResourceResponse = target as ZipResourceResponse
                val externalSource = argument as Ref.IntRef
                val aborted = zipResourceResponse.aborted
                val declaredLength = zipResourceResponse.declaredLength
                val byteRange2 = zipResourceResponse.requestedRange
                // An aborted response throws a plain IOException here, outside the try, so it is
                // not logged.
                if (aborted) {
                    throw IOException()
                }
                return try {
                    // The expected length is the width of the requested byte range when one was
                    // given, otherwise the declared length. Once resourceLength reaches it, null
                    // is returned to signal the end.
                    if (zipResourceResponse.resourceLength < (if (byteRange2 != null) byteRange2.end - byteRange2.start else declaredLength)) {
                        // The index is pre-incremented, so the chunk loaded is one past the value
                        // the ref held, and the ref keeps that new index for the next call.
                        val chunkData = zipResourceResponse.loadChunk(zipResourceResponse.chunks[++externalSource.element])
                        // The chunk is cut to the bytes still owed. Example: with 100 expected and
                        // 90 already read, a 32-byte chunk yields 10 bytes, resourceLength becomes
                        // 100, and the next call returns null.
                        val chunk = chunkData.copyOfRange(
                            0,
                            min(
                                chunkData.size,
                                ((if (byteRange2 != null) byteRange2.end - byteRange2.start else declaredLength) - zipResourceResponse.resourceLength).toInt()
                            )
                        )
                        zipResourceResponse.resourceLength += chunk.size
                        chunk
                    } else {
                        null
                    }
                } catch (exception: Exception) {
                    // Any failure while loading or copying is logged and rethrown wrapped in an
                    // IOException, so callers handle only that one type.
                    Log.e("ZipResourceResponse", exception.message, exception)
                    throw IOException(exception)
                }
            }
            9 -> {
                (target as Function1<Chapter, Unit>).invoke(argument as Chapter)
                return Unit
            }
            10 -> {
                val map = target as Map<Any?, Any?>
                val existing = argument as Chapter
                val key = existing.title
                // A missing or null entry for the chapter's title counts as false, so a title not
                // yet in the map is passed on as true.
                val boolean2 = map[key] as Boolean? ?: false
                val inverted = !boolean2
                androidx.media3.session.legacy.b_2.g0(existing, map, inverted)
                return Unit
            }
            11 -> {
                val scopedStateSource = argument as ScopedState
                val scope = target as CoroutineScope
                // The collector is launched only when the swipe state's confirm callback accepts
                // PartiallyExpanded. True is returned either way.
                if (scopedStateSource.swipeState.confirmStateChange.invoke(SheetValue.PartiallyExpanded) as Boolean) {
                    scope.launch(block = ScopedStateCollector(scopedStateSource, null, 7))
                }
                return true
            }
            12 -> {
                val key = target as ScopedKey
                val handle = argument as ScopedStateList
                // Nothing happens when the key is the current one. Otherwise every item with this
                // key is dropped, and the recompose scope is called.
                if (key != handle.current) {
                    val continuation = handle.items
                    val lastIndex = continuation.lastIndex
                    var kept = 0
                    if (lastIndex >= 0) {
                        var index = 0
                        var count = 0
                        // This compacts the list in place: items with other keys shift down to
                        // position count and keep their order. Example: keys A, B, A, C with A
                        // removed leave B and C in slots 0 and 1, with kept at 2.
                        while (true) {
                            val element = continuation[index]
                            if ((element as ScopedStateItem).key != key) {
                                if (count != index) {
                                    continuation[count] = element
                                }
                                count++
                            }
                            if (index == lastIndex) {
                                kept = count
                                break
                            }
                            index++
                        }
                    }
                    // The leftover tail is removed from the end backwards, so each removeAt takes
                    // the last element and nothing shifts. An empty list leaves kept at 0 and
                    // skips this.
                    if (kept < continuation.size) {
                        val lastIndex2 = continuation.lastIndex
                        if (kept <= lastIndex2) {
                            var index = lastIndex2
                            while (true) {
                                continuation.removeAt(index)
                                if (index == kept) {
                                    break
                                } else {
                                    index--
                                }
                            }
                        }
                    }
                    // Either the recompose scope or its a field may be null. In that case the list
                    // is changed without any further call.
                    val targetSource = handle.recomposeScope
                    if (targetSource != null) {
                        val targetScope = targetSource.a
                        if (targetScope != null) {
                            targetScope.s(targetSource, null)
                        }
                    }
                }
                return Unit
            }
            13 -> {
                val scopedStateSource = target as ScopedStateSource
                // A new observer wrapping the source and callback is returned on every call.
                return ScopedStateObserver(scopedStateSource, argument as Function1<ScopedStateSource, Unit>)
            }
            14 -> {
                val function2 = argument as ReadingState
                (target as Function1<ReadingState, Unit>).invoke(function2)
                return Unit
            }
            15 -> {
                val dragState = target as AccessibilityObserver
                val persistedConsts = argument as AccessibilityManager
                dragState.update(persistedConsts)
                return Unit
            }
            16 -> {
                val scope = target as CoroutineScope
                val task = argument as BackgroundSyncTask
                scope.launch(block = BackgroundSyncWorker(task, null, 0))
                // True is returned at once, without waiting for the launched worker.
                return true
            }
            17 -> {
                (target as Function1<Any?, Unit>).invoke((argument as DeleteMode).value)
                return Unit
            }
            18 -> {
                (target as Function1<HighlightColor, Unit>).invoke(argument as HighlightColor)
                return Unit
            }
            19 -> {
                val deleteMode = target as DeleteMode
                val existingViewMode = argument as MutableState<ViewMode>
                // Branches 19 and 20 mirror each other: each wraps the other mode's value in a new
                // object and writes it into the state.
                val newViewMode = ViewMode(deleteMode.value)
                existingViewMode.value = newViewMode
                return Unit
            }
            20 -> {
                val viewMode = target as ViewMode
                val existingState = argument as MutableState<DeleteMode>
                val deleteMode = DeleteMode(viewMode.value)
                existingState.value = deleteMode
                return Unit
            }
            21 -> {
                val objectRef2 = target as MutableState<Int>
                val objectRef3 = argument as MutableState<Boolean>
                val offset = objectRef2.value
                // This is a tap counter: every fifth call flips the boolean and resets the count.
                // From 4, this call makes 5, so the flag toggles and the count returns to 0.
                objectRef2.value = offset + 1
                if (objectRef2.value >= 5) {
                    val state = objectRef3.value
                    objectRef3.value = !state
                    objectRef2.value = 0
                }
                return Unit
            }
            22 -> {
                val backCallback = target as BackCallback
                // This only swaps the handler stored on the callback object.
                backCallback.onBack = argument as Function0<Unit>
                return Unit
            }
            23 -> {
                val predictiveBackCallback = target as PredictiveBackCallback
                predictiveBackCallback.onBack = argument as Function2<Any?, Any?, Any?>
                return Unit
            }
            24 -> {
                (target as Function1<SearchItem, Unit>).invoke(argument as SearchItem)
                return Unit
            }
            25 -> {
                val state = target as State<LazyItemsContent>
                val reflectionScope = argument as LazyListDragState
                val content = state.value
                // The list and grid branches both build a key-to-index map from the current
                // content within the nearest range the scroll position tracks. Each call pairs
                // that map with the state and content in a new provider.
                val keyIndexMap = androidx.compose.foundation.lazy.layout.j1_2(
                    reflectionScope.scrollPosition.nearestRangeState.value as IntRangeUtils,
                    content
                )
                return LazyListItemProvider(reflectionScope, content, keyIndexMap)
            }
            26 -> {
                val state = target as State<GridItemsContent>
                val source = argument as GridLayoutState
                val content = state.value
                val keyIndexMap = androidx.compose.foundation.lazy.layout.j1_2(
                    source.scrollPosition.nearestRangeState.value as IntRangeUtils,
                    content
                )
                return GridItemProvider(source, content, keyIndexMap)
            }
            27 -> {
                val listener = target as DispatchLambda
                val connectivityManager = argument as ConnectivityManager
                // The removal and the empty check run under the registry lock, so the check sees
                // the set exactly as this removal left it, even when several listeners leave at
                // once.
                synchronized(NetworkCallbackRegistry.lock) {
                    val registrationCount = NetworkCallbackRegistry.callbacks
                    registrationCount.remove(listener)
                    val isEmpty = registrationCount.isEmpty()
                    // When no listeners remain, the single shared network callback is
                    // unregistered, and its cached network and registered flag are cleared.
                    if (isEmpty) {
                        ConstraintLogger.get().debug(NetworkConstraintsTag.TAG, "NetworkRequestConstraintController unregister shared callback")
                        connectivityManager.unregisterNetworkCallback(NetworkCallbackRegistry)
                        NetworkCallbackRegistry.network = null
                        NetworkCallbackRegistry.registered = false
                    }
                }
                return Unit
            }
            28 -> {
                val objectRef2 = target as Ref.IntRef
                val parser = argument as ParserCheck
                // This builds the error text for a run of digits shorter than the parser requires,
                // for example "Only found 3 digits in a row, but need to parse 4".
                return "Only found ${objectRef2.element} digits in a row, but need to parse ${parser.requiredLength()}"
            }
            else -> {
                val task = target as ConstraintHandle
                val observer = argument as ConstraintObserver
                val executor = task.monitor
                synchronized(executor.lock) {
                    // The monitor is stopped only when this call actually removed the observer and
                    // left none, so removing an observer that is absent never stops it.
                    if (executor.observers.remove(observer)) {
                        if (executor.observers.isEmpty()) {
                            executor.stop()
                        }
                    }
                }
                return Unit
            }
        }
    }
}
