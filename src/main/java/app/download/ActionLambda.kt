/*
 * Runs one of thirteen callback bodies, chosen by an integer tag, behind a single ResultCallback
 * type. Each body reads four captured values, casts them to what that tag expects and acts on the
 * payload passed to invoke. The bodies cover download progress with a cancellation check,
 * lazy-list setup and size sums, fling and clamped animation steps, text input session start,
 * reader navigation launches, collection menu dispatch and infinite-transition frames. The
 * secondary constructors reorder their arguments into the capture slots and fix the tag, so
 * callers never choose slot order themselves.
 */
package app.download

import app.ui.MultiLambda
import app.image.load.ContinuationBlock
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.foundation.lazy.layout.d0_2
import androidx.compose.foundation.lazy.layout.m1_2
import androidx.compose.foundation.lazy.layout.n1_2
import androidx.compose.foundation.lazy.layout.o1_2
import androidx.compose.foundation.lazy.layout.u0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.compose.lambda.IndexedLambda
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderView
import d0.FlingStopCheck
import d0.Orientation
import d0.ScrollMath
import d0.ScrollScope
import d0.ScrollingLogic
import navigation.compose.TaggedDisposable
import app.chapters.ChapterItemType
import app.chapters.ChapterRowContent
import app.chapters.SelectableItem
import app.deeplink.ActionLambdaLaunch
import lazylayout.LazyListScope
import java.util.concurrent.CancellationException
import app.lazylist.ScrollableListState
import k3.ImeOptions
import k3.TextFieldValue
import k3.TextInputService
import k3.TextInputSession
import app.reader3.ReaderController
import kk.Action
import kk.ResultCallback
import kotlin.jvm.internal.Ref
import app.reader6.HighlightItem
import publication.resource.ResourceFetcher
import app.selection.TextFieldState
import app.reader7.SliderNavigation
import q1.ComposableLambdaBridge
import app.publication.util.MenuEntry
import app.publication.util.MenuItem2
import s2.SubcomposeState
import app.collections.ui.CreateCollectionItem
import app.collections.ui.DeleteCollectionItem
import app.collections.ui.EditCollectionItem
import app.collections.ui.GoToCollectionItem
import data.types.Unit
import app.semantics.HintItemType
import wk.CoroutineBuilders
import wk.CoroutineScope
import download.Download
import yk.StatusSender
import publication.CollectionItem
import z.Animatable
import z.AnimationScope
import z.AnimationState
import z.AnimationUtils
import z.InfiniteTransition
import z.TransitionAnimationState

/**
 * The four capture slots are untyped and nothing checks them when the object is built, so a tag
 * paired with the wrong captures only fails at invoke time with a ClassCastException.
 */
class ActionLambda(
    val capture1: Any?,
    val capture2: Any?,
    val capture3: Any?,
    val capture4: Any?,
    val tag: Int,
) : ResultCallback {

    /**
     * Puts scope in slot 3 and the scale ref in slot 4. Tag 12 matches none of the numbered
     * branches, so invoke runs the fallback branch.
     */
    constructor(
        frameTimeState: MutableState<*>,
        transition: InfiniteTransition,
        durationScale: Ref.FloatRef,
        scope: CoroutineScope,
    ) : this(frameTimeState, transition, scope, durationScale, 12)

    /**
     * unusedFlag is dropped, and layoutManager moves into slot 4 for branch 4.
     */
    constructor(
        positions: ArrayList<Int>?,
        itemCount: Ref.IntRef,
        message: List<*>,
        unusedFlag: Int,
        layoutManager: ScrollableListState,
    ) : this(positions, itemCount, message, layoutManager, 4)

    /**
     * The ref moves from the first argument into slot 4, which is where branch 2 reads it.
     */
    constructor(
        ref: Ref.FloatRef,
        scrollingLogic: ScrollingLogic,
        scrollScope: ScrollScope,
        shouldStop: FlingStopCheck,
    ) : this(scrollingLogic, scrollScope, shouldStop, ref, 2)

    /**
     * Branch 1 returns the a0_2 it builds and branch 5 returns a TaggedDisposable; every other
     * branch returns Unit.
     */
    override fun invoke(payload: Any?): Any? {
        when (tag) {
            0 -> {
                val job = capture1 as StatusSender
                val owner = capture2 as Downloader
                val download = capture3 as Download
                val ref = capture4 as Ref.FloatRef
                val progress = payload as Double
                // The job is checked before progress is stored, so a cancelled job records no
                // further progress. The exception propagates out of this callback to whatever is
                // reporting progress.
                if (!CoroutineBuilders.isActive(job)) {
                    owner.crashReporter.logDebug(
                        "Downloader: cancelled during file download for ${download.fileStateId}",
                    )
                    throw CancellationException("Download was cancelled")
                }
                // The ref keeps only the latest progress, narrowed from Double to Float.
                ref.element = progress.toFloat()
                return Unit
            }

            1 -> {
                val prefetchState = capture1 as u0_2
                val itemContentFactory = capture2 as d0_2
                val subcomposeState = capture3 as SubcomposeState
                val executor = capture4 as o1_2
                // The field is assigned before the result is built, so the returned object is
                // constructed from the updated state.
                prefetchState.c = n1_2(itemContentFactory, subcomposeState, executor)
                return a0_2(prefetchState, 1)
            }

            2 -> {
                val ref = capture4 as Ref.FloatRef
                val scrollingLogic = capture1 as ScrollingLogic
                val scrollScope = capture2 as ScrollScope
                val shouldStop = capture3 as FlingStopCheck
                val animationScope = payload as AnimationScope
                val current = ((animationScope.valueState as State<*>).value as Number).toFloat()
                // The ref holds the value already applied. With last 100 and current 130, delta is
                // 30.
                val delta = current - ref.element
                if (!ScrollMath.isSmallChange(delta)) {
                    // Stop when the scroll could not consume the whole delta.
                    if (!ScrollMath.isSmallChange(delta - scrollingLogic.scrollBy(scrollScope, delta))) {
                        animationScope.cancelAnimation()
                        return Unit
                    }
                    // After a full consume the ref moves to 130, so the next frame's delta is
                    // measured from there.
                    ref.element += delta
                }
                // The stop check runs even when delta was too small to scroll, and it gets the
                // accumulated value.
                if (shouldStop.invoke(ref.element) as Boolean) {
                    animationScope.cancelAnimation()
                }
                return Unit
            }

            3 -> {
                val items = capture1 as List<*>
                val previewJson = capture2 as String
                val onDismiss = capture3 as SelectableItem
                val itemsIndexed = capture4 as ResultCallback
                val onProfileSelected = payload as LazyListScope
                // Registers one entry per element with no key; branch 10 does the same with a
                // different item type and row variant 1.
                onProfileSelected.items(
                    items.size,
                    null,
                    IndexedLambda(ChapterItemType, items, 2),
                    ComposableLambdaBridge(
                        802480018,
                        ChapterRowContent(items, previewJson, onDismiss, itemsIndexed, 0),
                        true,
                    ),
                )
                return Unit
            }

            4 -> {
                val positions = capture1 as MutableList<Int>?
                val itemCount = capture2 as Ref.IntRef
                val message = capture3 as List<*>
                val layoutManager = capture4 as ScrollableListState
                val parent = payload as m1_2
                var layoutSize = 0
                // When this is null the loop runs zero times and the sum stays 0.
                val cacheBefore = parent.e
                val startCache = if (cacheBefore != null) cacheBefore.placeableCount() else 0
                // Packed sizes hold the width in the high 32 bits and the height in the low 32 bits.
                var i = 0
                while (i < startCache) {
                    // A vertical list sums the low half, the height, and a horizontal list sums
                    // the high half, the width. A packed width 100 and height 200 adds 200 when
                    // vertical.
                    layoutSize += (if (layoutManager.orientation == Orientation.Vertical) {
                        parent.e(i) and 4294967295L
                    } else {
                        parent.e(i) shr 32
                    }).toInt()
                    i++
                }
                // With a null list the sum is computed and discarded.
                positions?.add(layoutSize)
                // Counts up by one per call until it equals the message count, then holds there.
                if (itemCount.element != message.size) {
                    itemCount.element++
                }
                return Unit
            }

            5 -> {
                val parent = capture1 as TextFieldState
                val observer = capture2 as TextInputService
                val animationSpec = capture3 as TextFieldValue
                val invalidateOnResize = capture4 as ImeOptions
                // Without focus no session starts, but a disposable is still returned.
                if (parent.hasFocus()) {
                    val nextListener = parent.editProcessor
                    val previousListener = parent.onValueChange
                    val completedListener = parent.onImeAction
                    // The ref is created empty and handed to the listener lambda before the
                    // session exists. It is filled in once the session is built, so the lambda can
                    // reach the session later.
                    val forEach = Ref.ObjectRef<Any?>()
                    val previousForEach = MultiLambda(nextListener, previousListener, forEach, 19)
                    val scrollState = observer.platformService
                    scrollState.startInput(animationSpec, invalidateOnResize, previousForEach, completedListener)
                    val bounds = TextInputSession(observer, scrollState)
                    // The same session object is stored on the service and on the field state, so
                    // both see the active session.
                    observer.currentSession.set(bounds)
                    forEach.element = bounds
                    parent.inputSession = bounds
                }
                // The disposable is returned whether or not a session was started.
                return TaggedDisposable(1)
            }

            6 -> {
                val parent = capture1 as CoroutineScope
                val data = capture2 as MutableState<Boolean>
                val navigation = capture3 as SliderNavigation
                val pullRefreshState = capture4 as MutableState<*>
                val highlightItem = payload as HighlightItem
                // The flag is set before the coroutine is launched, so it is already true when the
                // launched work starts.
                data.value = true
                CoroutineBuilders.launch(
                    parent,
                    null,
                    null,
                    ActionLambdaLaunch(navigation, highlightItem, pullRefreshState, null, 11),
                    3,
                )
                return Unit
            }

            7 -> {
                val navigation = capture1 as SliderNavigation
                val readerView = capture2 as ReaderView
                val publication = capture3 as ReaderPublication
                val controller = capture4 as ReaderController
                val timeline = payload as ContentPositionTimeline
                // Timeline and fetcher are stored before the launch, so the launched block reads
                // the new timeline.
                navigation.timeline = timeline
                navigation.resourceFetcher = ResourceFetcher(readerView, timeline)
                CoroutineBuilders.launch(
                    navigation.coroutineScope,
                    null,
                    null,
                    ContinuationBlock(navigation, publication, timeline, controller, readerView, null, 5),
                    3,
                )
                return Unit
            }

            8 -> {
                val onDelete = capture1 as ResultCallback
                val item = capture2 as CollectionItem
                val onEdit = capture3 as ResultCallback
                val onGoTo = capture4 as ResultCallback
                val entry = payload as MenuEntry
                // Entries other than delete, edit and go-to are ignored. Delete and edit both
                // receive the captured item.
                if (entry is DeleteCollectionItem) {
                    onDelete.invoke(item)
                } else if (entry is EditCollectionItem) {
                    onEdit.invoke(item)
                } else if (entry is GoToCollectionItem) {
                    onGoTo.invoke(item)
                }
                return Unit
            }

            9 -> {
                val onDelete = capture1 as ResultCallback
                val item = capture2 as CollectionItem
                val onEdit = capture3 as ResultCallback
                val onCreate = capture4 as Action
                val entry = payload as MenuEntry
                if (entry is DeleteCollectionItem) {
                    onDelete.invoke(item)
                } else if (entry is EditCollectionItem) {
                    onEdit.invoke(item)
                } else if (entry is CreateCollectionItem) {
                    onCreate.invoke()
                }
                return Unit
            }

            10 -> {
                val items = capture1 as List<*>
                val title = capture2 as String
                val onDismiss = capture3 as MenuItem2
                val onClick = capture4 as ResultCallback
                val item = payload as LazyListScope
                item.items(
                    items.size,
                    null,
                    IndexedLambda(HintItemType, items, 14),
                    ComposableLambdaBridge(
                        802480018,
                        ChapterRowContent(items, title, onDismiss, onClick, 1),
                        true,
                    ),
                )
                return Unit
            }

            11 -> {
                val animatable = capture1 as Animatable
                val animationState = capture2 as AnimationState
                val onUpdate = capture3 as ResultCallback?
                val clamped = capture4 as Ref.BooleanRef
                val animationScope = payload as AnimationScope
                // The scope's state is copied into the animatable first, so clamping works on the
                // latest frame value.
                AnimationUtils.updateState(animationScope, animatable.internalState)
                val valueState = animationScope.valueState as State<*>
                val value = Animatable.clampToBounds(animatable, valueState.value)
                // A changed value means the frame went past a bound. Both states get the clamped
                // value, the animation stops, and the ref records that a clamp happened.
                if (value != valueState.value) {
                    (animatable.internalState.valueState as MutableState<Any?>).value = value
                    (animationState.valueState as MutableState<Any?>).value = value
                    if (onUpdate != null) {
                        onUpdate.invoke(animatable)
                    }
                    animationScope.cancelAnimation()
                    clamped.element = true
                } else if (onUpdate != null) {
                    onUpdate.invoke(animatable)
                }
                return Unit
            }

            else -> {
                val frameTimeState = capture1 as MutableState<*>
                val transition = capture2 as InfiniteTransition
                val scope = capture3 as CoroutineScope
                val durationScale = capture4 as Ref.FloatRef
                val longValue = payload as Long
                val value = frameTimeState.value as State<*>?
                val playTime = if (value != null) (value.value as Number).toLong() else longValue
                val animations = transition.animations
                // Restart all child animations when first run or when the duration scale changed.
                if (transition.startTimeNanos == Long.MIN_VALUE ||
                    durationScale.element != AnimationUtils.durationScale(scope.coroutineContext)
                ) {
                    // Resetting the start makes play time count from this frame, and needsRestart
                    // on every child makes each take a fresh offset below.
                    transition.startTimeNanos = longValue
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        (content[i] as TransitionAnimationState).needsRestart = true
                    }
                    durationScale.element = AnimationUtils.durationScale(scope.coroutineContext)
                }
                val scale = durationScale.element
                // A zero scale jumps every child to its target and marks it for restart, so
                // animations resume from the start if the scale becomes nonzero.
                if (scale == 0f) {
                    val content = animations.content
                    val size = animations.size
                    for (i in 0 until size) {
                        val animationState = content[i] as TransitionAnimationState
                        (animationState.valueState as MutableState<Any?>).value = animationState.animation.targetValue
                        animationState.needsRestart = true
                    }
                } else {
                    // Elapsed time is divided by the scale. With start 1,000,000, frame 3,000,000
                    // and scale 2, play time is 1,000,000 ns.
                    val playTimeNanos = ((playTime - transition.startTimeNanos) / scale).toLong()
                    val content = animations.content
                    val size = animations.size
                    var allFinished = true
                    for (i in 0 until size) {
                        val animationState = content[i] as TransitionAnimationState
                        if (!animationState.isFinished) {
                            animationState.parent.runningState.value = false
                            // A restarting child takes the current play time as its offset, so its
                            // own clock begins at 0.
                            if (animationState.needsRestart) {
                                animationState.needsRestart = false
                                animationState.playTimeNanosOffset = playTimeNanos
                            }
                            val offsetTime = playTimeNanos - animationState.playTimeNanosOffset
                            (animationState.valueState as MutableState<Any?>).value =
                                animationState.animation.getValueFromNanos(offsetTime)
                            animationState.isFinished = animationState.animation.isFinishedFromNanos(offsetTime)
                        }
                        // Children that were already finished stay finished and still count toward
                        // allFinished.
                        if (!animationState.isFinished) {
                            allFinished = false
                        }
                    }
                    // The transition stays running while any child is unfinished.
                    transition.isRunning.value = !allFinished
                }
                return Unit
            }
        }
    }
}
