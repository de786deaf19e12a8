/*
 * Holds one collector class, FlowDispatcher, whose emit runs one of nineteen branches picked by
 * the fixed caseId, and any other id falls through to invokeSuspend. Each branch casts the
 * incoming value and the two captured objects to the types it needs, so a wrong pairing fails with
 * a ClassCastException on the first emission. Several branches keep state between emissions inside
 * the captured objects (a Ref holder, interaction lists, a press map, a MutableState), so one
 * instance must keep the same captured objects for the whole collection. Most preference branches
 * read a DataStore Preferences snapshot, map it to a domain value and forward it to a downstream
 * collector.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.collection.MutableObjectList
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector2D
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.DefaultTweenSpec
import androidx.compose.material.ripple.RippleNode
import androidx.compose.material.ripple.StateLayer
import androidx.compose.material3.internal.MappedInteractionSource
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.isSpecified
import androidx.compose.ui.node.invalidateDraw
import androidx.datastore.preferences.core.Preferences
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.library.download.DownloadEventResult
import download.DownloadOutcome
import app.repository.LibrarySortSettingsImpl
import app.reader.state2.ReaderSettingsUi
import app.ui3.LaunchOAuthActivity
import com.evderio.reader.account_domain.Account
import com.evderio.reader.core.DownloadTask
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlin.jvm.internal.Ref
import app.download3.SortType
import app.settings2.ViewerSettingsRepository
import app.reader7.AnnotationCounter
import app.database2.NavigateToReader
import download.AlreadyDownloading
import download.DownloadReady
import app.login.LoginError
import app.model.BookFormat
import app.model.FileState
import app.model2.ReaderSettings
import app.publication.LastFetchEpochStore
import app.prefs.VisibilityRepository
import storage.ProgressStoreImpl
import app.reader6.BoldOff
import app.reader6.BoldOn
import app.reader6.CustomReaderColor
import app.reader6.DarkSpec
import app.reader6.DeviceAutoSpec
import app.reader6.JustifyAlignment as JustifyAlign
import app.reader6.LeftAlignment as LeftAlign
import app.reader6.LightSpec as PdfSpec
import app.reader6.OriginalAlignment as OriginalAlign
import app.reader6.OutdoorsSpec
import app.reader6.RightAlignment as RightAlign
import app.reader6.SelectedColor
import app.reader6.SoftSpec
import app.ui3.LoginFailedResult
import app.ui3.LoginResult
import reader.settings.AccessibilitySettings
import readersettings.DefaultColor as UndefinedColor
import settings.FontType.OpenDyslexic as OpenDyslexicFont
import settings.FontType.Original as OriginalFont
import settings.FontType.Simple as SimpleFont
import settings.FontType.Traditional as TraditionalFont
import settings.ReaderDirection.Horizontal as PageDirection
import settings.ReaderDirection.Vertical as ScrollDirection
import settings.ReaderRotation.Locked as RotationLockedSpec
import settings.ReaderRotation.Unlocked as RotationFreeSpec

/**
 * Flow collector shared by several collecting lambdas; [caseId] selects which one runs
 * and [capturedC] / [capturedB] hold the values each of them captured.
 */
class FlowDispatcher(
    val caseId: Int,
    val capturedC: Any?,
    val capturedB: Any?,
) : FlowCollector<Any?> {

    // Emits START once, as soon as the subscription count becomes positive.
    suspend fun invokeSuspend(count: Int) {
        // A count of zero or below never starts anything. The flag lives in the captured
        // BooleanRef, so it outlasts this call: with counts 0, 2, 3 only the 2 emits START.
        if (count <= 0) return
        val flag = capturedC as Ref.BooleanRef
        if (flag.element) return
        // The flag is set before emitting, so START is not retried even if the emit throws or
        // suspends.
        flag.element = true
        @Suppress("UNCHECKED_CAST")
        val source = capturedB as FlowCollector<Any?>
        source.emit(SharingCommand.START)
    }

    /**
     * caseId never changes after construction, so every emission of one instance takes the same
     * branch.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // The value named duration is the target offset. It animates only when both
                // offsets are specified and the y values differ. From (0,10) to (5,10) it snaps,
                // because y is equal even though x changes.
                val duration = value as Offset
                val captured = capturedC as Animatable<Offset, AnimationVector2D>
                val coroutineScope = capturedB as CoroutineScope
                if (captured.value.isSpecified && duration.isSpecified && captured.value.y != duration.y) {
                    // Launching in the captured scope lets emit return without waiting for the
                    // animation, while snapTo suspends the collector until it completes.
                    coroutineScope.launch {
                        captured.animateTo(duration)
                    }
                } else {
                    captured.snapTo(duration)
                }
            }
            1 -> {
                val event = value as Interaction
                val state = capturedC as RippleNode
                if (event is PressInteraction) {
                    // A press that arrives before the node has a valid size is queued in
                    // pendingInteractions instead of being dropped.
                    if (state.hasValidSize) {
                        state.handlePressInteraction(event)
                    } else {
                        state.pendingInteractions.add(event)
                    }
                } else {
                    val scope = capturedB as CoroutineScope
                    var holder = state.stateLayer
                    // The state layer is created on the first non-press interaction, and the
                    // node's draw is invalidated so the new layer gets drawn.
                    if (holder == null) {
                        holder = StateLayer(state.bounded, state.rippleAlpha)
                        state.invalidateDraw()
                        state.stateLayer = holder
                    }
                    val items = holder.interactions
                    // Each end event removes the start event it carries, so items holds only
                    // hover, focus and drag interactions that are still active. Any other
                    // interaction returns here and leaves the layer unchanged.
                    when (event) {
                        is HoverInteraction.Enter -> items.add(event)
                        is HoverInteraction.Exit -> items.remove(event.enter)
                        is FocusInteraction.Focus -> items.add(event)
                        is FocusInteraction.Unfocus -> items.remove(event.focus)
                        is DragInteraction.Start -> items.add(event)
                        is DragInteraction.Stop -> items.remove(event.start)
                        is DragInteraction.Cancel -> items.remove(event.start)
                        else -> return
                    }
                    // This is the last item, the most recently added interaction that is still
                    // active, or null when none remain.
                    val first = items.lastOrNull()
                    // Nothing is animated when the topmost interaction is the same as before.
                    if (first != holder.currentInteraction) {
                        if (first != null) {
                            val alpha = holder.rippleAlpha.invoke()
                            var fraction = 0.0f
                            val isAdded = first is HoverInteraction.Enter
                            // Target alpha is the ripple alpha's hovered, focused or dragged value.
                            if (isAdded) fraction = alpha.hoveredAlpha
                            else if (first is FocusInteraction.Focus) fraction = alpha.focusedAlpha
                            else if (first is DragInteraction.Start) fraction = alpha.draggedAlpha
                            // Hover keeps DefaultTweenSpec, while focus and drag switch to a 45 ms
                            // linear tween with no delay.
                            var animationSpec: AnimationSpec<Float> = DefaultTweenSpec
                            if (!isAdded) {
                                if (first is FocusInteraction.Focus) {
                                    animationSpec = TweenSpec(45, 0, LinearEasing)
                                } else if (first is DragInteraction.Start) {
                                    animationSpec = TweenSpec(45, 0, LinearEasing)
                                }
                            }
                            scope.launch {
                                holder.animatedAlpha.animateTo(fraction, animationSpec)
                            }
                        } else {
                            val previous = holder.currentInteraction
                            var animationSpec: AnimationSpec<Float> = DefaultTweenSpec
                            // The first two checks are implied by the third, so only a drag that
                            // ends uses the 150 ms linear fade. Hover and focus fade out with the
                            // default spec.
                            if (previous !is HoverInteraction.Enter && previous !is FocusInteraction.Focus &&
                                previous is DragInteraction.Start
                            ) {
                                animationSpec = TweenSpec(150, 0, LinearEasing)
                            }
                            scope.launch {
                                holder.animatedAlpha.animateTo(0.0f, animationSpec)
                            }
                        }
                        // The new top interaction is recorded after its animation is launched, so
                        // the next emission compares against it.
                        holder.currentInteraction = first
                    }
                }
            }
            2 -> {
                val event = value as Interaction
                val list = capturedC as ArrayList<Any?>
                // The list holds Focus events not yet matched by an Unfocus. Focus A, Focus B,
                // Unfocus A leaves [B], so the state stays true.
                if (event is FocusInteraction.Focus) {
                    list.add(event)
                } else if (event is FocusInteraction.Unfocus) {
                    list.remove(event.focus)
                }
                (capturedB as MutableState<Boolean>).value = list.isNotEmpty()
            }
            3 -> {
                // Press positions are shifted by store.delta before being forwarded. A press at
                // (100,50) with delta (10,20) becomes (90,30).
                val store = capturedB as MappedInteractionSource
                val source = capturedC as FlowCollector<Any?>
                val event = value as Interaction
                val map = store.mappedPresses
                val next: Interaction = when (event) {
                    is PressInteraction.Press -> {
                        val epoch = event.pressPosition - store.delta
                        val updated = PressInteraction.Press(epoch)
                        // The original press is keyed to its shifted copy, so a later Cancel or
                        // Release can refer to the press that downstream actually saw.
                        map[event] = updated
                        updated
                    }
                    is PressInteraction.Cancel -> {
                        val removed = map.remove(event.press)
                        // If the original press was never mapped, the Cancel or Release is
                        // forwarded unchanged.
                        if (removed != null) PressInteraction.Cancel(removed) else event
                    }
                    is PressInteraction.Release -> {
                        val removed = map.remove(event.press)
                        if (removed != null) PressInteraction.Release(removed) else event
                    }
                    else -> event
                }
                source.emit(next)
            }
            4 -> {
                // Only true clears focus and reports false to the callback. A false value does
                // nothing.
                if (value as Boolean) {
                    (capturedC as FocusManager).clearFocus()
                    (capturedB as (Boolean) -> Unit).invoke(false)
                }
            }
            5 -> {
                val source = capturedC as FlowCollector<Any?>
                val preferences = value as Preferences
                val key = (capturedB as LastFetchEpochStore).lastFetchEpochKey
                // Emits the stored value, or null when the key is absent.
                source.emit(preferences.get(key))
            }
            6 -> {
                val source = capturedC as FlowCollector<Any?>
                // A null settings value is forwarded as null.
                val settings = value as ReaderSettings?
                var result: ReaderSettingsUi? = null
                if (settings != null) {
                    val fileState = capturedB as FileState
                    val mediaType = fileState.rawMediaType
                    // For a PDF the colour is always PdfSpec, whatever colour type is stored.
                    // Other formats map the stored name, and an unknown name falls back to
                    // DeviceAutoSpec.
                    val isPdf = BookFormat.findByPrefix(mediaType) == BookFormat.PDF
                    val fontSpec = if (isPdf) {
                        PdfSpec
                    } else {
                        when (settings.readerColorType) {
                            "DeviceAuto" -> DeviceAutoSpec
                            "Dark" -> DarkSpec
                            "Soft" -> SoftSpec
                            "Light" -> PdfSpec
                            "Outdoors" -> OutdoorsSpec
                            "Custom" -> {
                                // Page and text colours are parsed separately. Either one that
                                // parses to null becomes UndefinedColor without affecting the
                                // other.
                                val pageColor = ColorRef.parse(settings.customPageColor)
                                val pageValue = if (pageColor != null) SelectedColor(pageColor) else UndefinedColor
                                val textColor = ColorRef.parse(settings.customTextColor)
                                val textValue = if (textColor != null) SelectedColor(textColor) else UndefinedColor
                                CustomReaderColor(pageValue, textValue)
                            }
                            else -> DeviceAutoSpec
                        }
                    }
                    // Font type and alignment both fall back to their Original value for an
                    // unrecognised string.
                    val typeface = when (settings.fontType) {
                        "Simple" -> SimpleFont
                        "Traditional" -> TraditionalFont
                        "OpenDyslexic" -> OpenDyslexicFont
                        "Original" -> OriginalFont
                        else -> OriginalFont
                    }
                    val align = when (settings.textAlignment) {
                        "Left" -> LeftAlign
                        "Right" -> RightAlign
                        "Justify" -> JustifyAlign
                        "Original" -> OriginalAlign
                        else -> OriginalAlign
                    }
                    // Only the exact string "Scroll" selects vertical reading. Every other value
                    // pages horizontally.
                    val direction = if (settings.readDirection == "Scroll") ScrollDirection else PageDirection
                    val rotation = if (settings.rotationLocked) RotationLockedSpec else RotationFreeSpec
                    val bold = if (settings.isBold) BoldOn else BoldOff
                    // The brightness is not stored with the settings and keeps its default.
                    result = ReaderSettingsUi(
                        fontType = typeface,
                        fontScale = settings.fontScale,
                        letterSpacing = settings.letterSpacing,
                        hyphenateText = settings.hyphenateText,
                        pageMargins = settings.pageMargins,
                        lineSpacing = settings.lineSpacing,
                        wordSpacing = settings.wordSpacing,
                        readerColor = fontSpec,
                        readerDirection = direction,
                        readerRotation = rotation,
                        boldFont = bold,
                        textAlignment = align,
                    )
                }
                source.emit(result)
            }
            7 -> {
                val source = capturedC as FlowCollector<Any?>
                val preferences = value as Preferences
                val key = (capturedB as VisibilityRepository).visibilityKey
                // A missing visibility key is emitted as false.
                val stored = preferences.get(key) as Boolean?
                source.emit(stored ?: false)
            }
            8 -> {
                val event = value as ConstraintsState
                (capturedC as OnConstraintsStateChangedListener).onConstraintsStateChanged(capturedB as WorkSpec, event)
            }
            9 -> {
                val settings = capturedB as ViewerSettingsRepository
                val source = capturedC as FlowCollector<Any?>
                val preferences = value as Preferences
                // Missing keys default to labels visible, borders hidden and volume-key paging
                // off.
                val a = (preferences.get(settings.toolBarLabelsVisibleKey) as Boolean?) ?: true
                val b = (preferences.get(settings.highlightBordersVisibleKey) as Boolean?) ?: false
                val c = (preferences.get(settings.volumeButtonTurnPagesEnabledKey) as Boolean?) ?: false
                source.emit(AccessibilitySettings(a, b, c))
            }
            10 -> {
                val source = capturedC as FlowCollector<Any?>
                val preferences = value as Preferences
                // A missing or unrecognised sort name falls back to RecentAdded, the same value
                // its own key maps to.
                val stored = preferences.get((capturedB as LibrarySortSettingsImpl).sortTypePreference) as String?
                val sort = when (stored) {
                    "recent_read" -> SortType.RecentRead
                    "book_title_az" -> SortType.BookTitleAz
                    "recent_added" -> SortType.RecentAdded
                    "author_name_az" -> SortType.AuthorNameAz
                    else -> SortType.RecentAdded
                }
                source.emit(sort)
            }
            11 -> {
                val event = value as Interaction
                val store = capturedB as app.selection.SelectionStore
                val buffer = capturedC as MutableObjectList<Interaction>
                // Hover, focus and press starts are added to the buffer, and their end events
                // remove the start they carry. Other interactions change nothing but still cause a
                // publish below.
                if (event !is HoverInteraction.Enter && event !is FocusInteraction.Focus && event !is PressInteraction.Press) {
                    if (event is HoverInteraction.Exit) buffer.remove(event.enter)
                    else if (event is FocusInteraction.Unfocus) buffer.remove(event.focus)
                    else if (event is PressInteraction.Release) buffer.remove(event.press)
                    else if (event is PressInteraction.Cancel) buffer.remove(event.press)
                } else {
                    buffer.add(event)
                }
                // Bit 1 marks focus, 2 hover and 4 press. Hover plus press gives 6, and an empty
                // buffer publishes 0.
                var mask = 0
                buffer.forEach { item ->
                    if (item is HoverInteraction.Enter) {
                        mask = mask or 2
                    } else if (item is FocusInteraction.Focus) {
                        mask = mask or 1
                    } else if (item is PressInteraction.Press) {
                        mask = mask or 4
                    }
                }
                store.bus.publish(mask)
            }
            12 -> {
                when (val result = value as LoginResult) {
                    is LaunchOAuthActivity -> (capturedC as Navigator).open(result.requestIntent)
                    is LoginFailedResult -> {
                        val state = capturedB as MutableState<LoginError?>
                        val error = result.loginError
                        state.value = error
                    }
                    // A successful login needs no action here.
                    else -> Unit
                }
            }
            13 -> {
                when (val navigation = value as NavigationResult) {
                    is NavigateToReader -> AnnotationCounter.navigateToReader(capturedC as Host, navigation.hashFile)
                    // BackToHome only sets the captured flag to true and never resets it.
                    BackToHome -> (capturedB as MutableState<Boolean>).value = true
                }
            }
            14 -> {
                val source = capturedC as FlowCollector<Any?>
                val outcome = value as DownloadOutcome
                val result: DownloadEventResult = when (outcome) {
                    is AlreadyDownloading -> {
                        // A null file-state id becomes an empty string.
                        val id = outcome.fileStateId ?: ""
                        DownloadEventResult(fileStateId = id)
                    }
                    is DownloadReady -> {
                        val handler = (capturedB as app.library.download.DownloadCompletionHandler).handler
                        // handleSuccess returns a Result. A failure is printed and emitted as a
                        // null result rather than thrown.
                        val value = handler.handleSuccess(outcome.id)
                        value.exceptionOrNull()?.printStackTrace()
                        DownloadEventResult(result = value.getOrNull())
                    }
                }
                source.emit(result)
            }
            15 -> {
                val source = capturedC as FlowCollector<Any?>
                val preferences = value as Preferences
                val json = preferences.get((capturedB as ProgressStoreImpl).accountKey) as String?
                val account = if (json == null) {
                    null
                } else {
                    // A decode failure is swallowed and yields null, and an account missing its
                    // subject or either session data is also emitted as null.
                    val parsed = runCatching { Json.decodeFromString(Account.serializer(), json) }.getOrNull()
                    if (parsed?.subject != null && parsed.userSessionData != null && parsed.publicationSessionData != null) parsed else null
                }
                source.emit(account)
            }
            16 -> {
                val floatValue = (value as Number).toFloat()
                // The check runs before emitting, so a progress value that arrives after
                // cancellation is never forwarded. The exception then ends the collection.
                if ((capturedB as DownloadTask).isCancelled()) {
                    throw CancellationException("Download cancelled by user")
                }
                (capturedC as FlowCollector<Any?>).emit(floatValue)
            }
            17 -> {
                // A throwable raised by the downstream emit is stored in the ref before being
                // rethrown, so the creator can tell which failures came from downstream.
                val ref = capturedB as Ref.ObjectRef<Throwable?>
                try {
                    (capturedC as FlowCollector<Any?>).emit(value)
                } catch (e: Throwable) {
                    ref.element = e
                    throw e
                }
            }
            18 -> {
                val action = capturedC as suspend (Any?) -> Boolean
                // Values that fail the predicate are dropped. The first value that passes is
                // stored, and AbortFlowException, owned by this collector, stops the upstream
                // flow.
                if (action(value)) {
                    (capturedB as Ref.ObjectRef<Any?>).element = value
                    // Passing this as the owner ties the abort to this collector instance.
                    throw AbortFlowException(this)
                }
            }
            else -> invokeSuspend((value as Number).toInt())
        }
    }
}
