/*
 * Routes one-argument callbacks through a single class: each instance holds a captured object and
 * an integer kind, and invoke casts both the capture and its argument to the types that kind
 * expects, then runs that kind's branch. The branches are unrelated: lazy-list drag scrolling,
 * edit-command log lines, publication and manifest loading, pager offsets, serializer descriptor
 * building, semantics setup, view-model launches, navigation options, renderer messages,
 * system-bar hiding, a collections query, drawable drawing and context-menu dispatch. Branches
 * share no state; all state lives in the captured objects. A capture or argument of the wrong type
 * for a kind fails with a ClassCastException.
 */
package app.lazylist

import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.Window
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.lazy.layout.a0_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptionsBuilder
import app.blocks.MainViewModelBlock
import app.checks.Preconditions
import app.collection3.SessionStore
import app.collection3.UserCollectionEntity
import app.collections.IdentityValueMap
import app.common.InsetsControllerImpl
import app.common.SelectionHelperState
import app.common.TutorialViewModel2Block
import app.contextmenu.ComposeScope
import app.coroutines.Launcher
import app.cursor.CursorUtil
import app.database.ViewState
import app.database2.MainViewModel
import app.db.DbConnection
import app.download3.FileFormatItem
import app.drawing.DrawingScope
import app.effects.DisposeAction
import app.functions.ResultCallback
import app.graphics.CanvasConversions
import app.handles.HandleKind
import app.handles.ScrollHolder
import app.lifecycle.ViewModelScopes
import app.lists.IndexLookup
import app.coroutine.MenuDialogNode
import app.coroutine.MenuItemNode
import app.model.BookFormat
import app.owner.OwnerScopeBase
import app.pager.ReaderViewFloat
import app.reader.ReaderFactory
import app.reader.ReaderPublicationWrapper
import app.reader8.ReaderViewImpl
import app.reflect.TypeHolder
import app.search3.ReaderSearchHighlighter
import app.selection.HandleAnchor
import app.selection.SelectionAnchor
import app.ui.SelectionHandleDefaults
import app.ui.SelectionHandleInfo
import app.semantics.SemanticsHelper
import app.semantics.SemanticsPropertyReceiverBase
import app.serialization.AnnotatedSerializer
import app.serialization.StringDescriptors
import app.serialization.TripleSerializerImpl
import app.textinput.CommitTextCommandBase
import app.textinput.ComposingRegionCommandBase
import app.textinput.DeleteAllCommandBase
import app.textinput.DeleteCodePointsCommandBase
import app.textinput.DeleteSurroundingCommandBase
import app.textinput.EditCommandBase
import app.textinput.FinishComposingCommandBase
import app.textinput.SelectionCommandBase
import app.textinput.SetComposingTextBase
import app.ui.MenuItemTraversible
import app.ui.NodeLocals
import app.ui.ReaderState2Handle
import app.ui.accessibility.Api26InsetsController
import app.ui.accessibility.Api30InsetsController
import app.ui.accessibility.Api35InsetsController
import app.ui.accessibility.LegacyInsetsController
import app.ui3.ComposeUtils
import app.ui3.DownloadScreens
import app.ui3.TutorialViewModel2
import app.util.JavaHelpers
import app.validation.ValidatorHolder
import app.window.DialogWindowOwner
import com.telnetro.nativebridge.message.view.RendererConfiguration
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import descriptor.ContextualKind
import descriptor.DescriptorBuilder
import descriptor.TypeDescriptor
import app.dispatch3.d_2
import org.json.JSONObject
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.epub.EpubLayout
import org.readium.r2.shared.publication.presentation.Presentation
import org.readium.r2.shared.publication.u0_2
import org.readium.r2.shared.publication.w0_2
import sqlite.SqlConnection
import ui.fontscale.StateHolder

/**
 * kind is fixed at construction and picks the branch. Any value outside 0 to 28 falls to the last
 * branch, which expects the capture to be another DispatchingLambda.
 */
class DispatchingLambda(@JvmField val capture: Any?, @JvmField val kind: Int) : ResultCallback {

    /**
     * Secondary constructor that takes kind first; its third argument is ignored.
     */
    constructor(kind: Int, capture: Any?, unused: Any?) : this(capture, kind)

    /**
     * Branches that only cause side effects return Unit. The others return a value whose type
     * depends on the kind, such as a Float for the scroll branches or a List for the collections
     * query.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            // Kind 0 returns the stored value at the Int index passed in.
            0 -> return (capture as ItemStore).valueAt(o as Int)
            1 -> {
                val state = capture as LazyListDragState
                // The incoming delta is negated so the state works in its own scroll direction,
                // and the result is negated back on return; an argument of 10 becomes -10 here.
                var delta = -(o as Float)
                // A move toward an end that cannot scroll further is treated as zero, so nothing
                // changes and 0 is returned.
                if (delta < 0.0f && !state.canScrollForward() || delta > 0.0f && !state.canScrollBackward()) {
                    delta = 0.0f
                } else {
                    // Precondition: any pending scroll left from an earlier call must already be
                    // within half a pixel, or an IllegalStateException is thrown.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        Preconditions.throwIllegalState("entered drag with non-zero pending scroll")
                    }
                    state.pendingScroll += delta
                    // Only totals larger than half a pixel are applied; smaller moves stay in
                    // pendingScroll and add up across calls.
                    if (Math.abs(state.pendingScroll) > 0.5f) {
                        val pending = state.pendingScroll
                        // The pending amount is rounded to whole pixels, and the cached measure
                        // result is shifted by that amount instead of being remeasured. The second
                        // argument is true only when there is no lookahead.
                        val intDelta = JavaHelpers.roundToInt(pending)
                        var result = state.measureResultState.value.copyWithScrollDelta(intDelta, !state.hasLookahead)
                        if (result != null) {
                            // With lookahead, the approach result must shift as well. If it
                            // cannot, the shifted main result is dropped, so both take the
                            // remeasure path together.
                            val approach = state.approachResult
                            if (approach != null) {
                                val shifted = approach.copyWithScrollDelta(intDelta, true)
                                if (shifted != null) {
                                    state.approachResult = shifted
                                } else {
                                    result = null
                                }
                            }
                        }
                        if (result != null) {
                            // The shifted result is applied and placement is invalidated. Prefetch
                            // is told the consumed amount, which is the pending value before the
                            // call minus what remains.
                            state.applyMeasureResult(result, state.hasLookahead, true)
                            state.placementInvalidator.value = Unit
                            state.notifyPrefetch(pending - state.pendingScroll, result)
                        } else {
                            // When shifting is not possible, a remeasure is forced through the
                            // remeasurement handle if one exists, and prefetch gets the current
                            // layout info instead.
                            val remeasurement = state.remeasurement
                            if (remeasurement != null) {
                                (remeasurement as ReaderState2Handle).forceRemeasure()
                            }
                            state.notifyPrefetch(pending - state.pendingScroll, state.layoutInfo())
                        }
                    }
                    // A leftover above half a pixel counts as not consumed: it is removed from
                    // delta and cleared. If delta was -10 and -4 remains, delta becomes -6 and 6
                    // is returned.
                    if (!(Math.abs(state.pendingScroll) <= 0.5f)) {
                        delta -= state.pendingScroll
                        state.pendingScroll = 0.0f
                    }
                }
                return -delta
            }
            2 -> {
                // Kind 2 builds one line of a command log. The prefix " > " marks the command that
                // is the captured current one by reference, and three spaces pad the others so the
                // lines align.
                val current = capture as EditCommandBase
                val command = o as EditCommandBase
                val builder = StringBuilder(if (current === command) " > " else "   ")
                val description: String
                // Commit and set-composing commands print only the text length, not the text
                // itself, along with the cursor position.
                if (command is CommitTextCommandBase) {
                    val line = StringBuilder("CommitTextCommand(text.length=")
                    line.append(command.annotatedString.text.length)
                    line.append(", newCursorPosition=")
                    description = line.append(command.newCursorPosition).append(')').toString()
                } else if (command !is SetComposingTextBase) {
                    if (command is ComposingRegionCommandBase) {
                        description = command.toString()
                    } else if (command is DeleteSurroundingCommandBase) {
                        description = command.toString()
                    } else if (command is DeleteCodePointsCommandBase) {
                        description = command.toString()
                    } else if (command is SelectionCommandBase) {
                        description = command.toString()
                    } else if (command is FinishComposingCommandBase) {
                        description = "FinishComposingTextCommand()"
                    } else if (command is DeleteAllCommandBase) {
                        description = "DeleteAllCommand()"
                    } else {
                        // A command of no listed type is named by its class, or by a fixed label
                        // when the class has no simple name, as with an anonymous class.
                        val simpleName = command::class.simpleName
                        description = "Unknown EditCommand: " + (simpleName ?: "{anonymous EditCommand}")
                    }
                } else {
                    val line = StringBuilder("SetComposingTextCommand(text.length=")
                    line.append(command.annotatedString.text.length)
                    line.append(", newCursorPosition=")
                    description = line.append(command.newCursorPosition).append(')').toString()
                }
                return builder.append(description).toString()
            }
            3 -> {
                val viewState = capture as ViewState
                // Kind 3 stores the connection on the captured view state.
                viewState.db = o as DbConnection
                return Unit
            }
            4 -> {
                val readerFactory = capture as ReaderFactory
                // Kind 4 builds a publication wrapper from the manifest's reading order, a
                // presentation read from its metadata, and the argument's b field.
                val context = o as u0_2
                val manifest = context.a
                val readingOrder = manifest.d
                val metadata = manifest.metadata
                // The presentation entry is parsed only when it is a Map; any other value, or no
                // entry, gives a default Presentation.
                val presentationValue = metadata.T["presentation"]
                val map = presentationValue as? Map<*, *>
                val json = if (map != null) JSONObject(map) else null
                val presentation = if (json == null) {
                    Presentation()
                } else {
                    // clipped and continuous are optional booleans, and each enum field is
                    // converted from the string under its own key.
                    val clipped = JavaHelpers.optNullableBoolean(json, "clipped")
                    val continuous = JavaHelpers.optNullableBoolean(json, "continuous")
                    val fit = Presentation.Fit.Companion.T(json.optString("fit")) as Presentation.Fit?
                    val orientation = Presentation.Orientation.Companion.T(json.optString("orientation")) as Presentation.Orientation?
                    val overflow = Presentation.Overflow.Companion.T(json.optString("overflow")) as Presentation.Overflow?
                    val spread = Presentation.Spread.Companion.T(json.optString("spread")) as Presentation.Spread?
                    val layout = EpubLayout.Companion.T(json.optString("layout")) as EpubLayout?
                    Presentation(clipped, continuous, fit, orientation, overflow, spread, layout)
                }
                return ReaderPublicationWrapper(readingOrder, presentation, context.b, readerFactory)
            }
            5 -> {
                val readerViewFloat = capture as ReaderViewFloat
                // Kind 5 turns a scroll offset into a page jump: the offset is divided by the page
                // size with spacing and rounded, giving zero pages when that size is 0. With size
                // 100 and offset 230, 2.3 rounds to 2, so the target is the current page plus 2.
                val floatValue = o as Float
                val pageState = readerViewFloat.pageState
                val pages = JavaHelpers.roundToInt(
                    if (pageState.pageSizeWithSpacing() != 0) floatValue / pageState.pageSizeWithSpacing() else 0.0f
                )
                // The sum passes through coercePage before it is stored as the target page.
                val target = pageState.coercePage(pageState.currentPage() + pages)
                pageState.targetPage.intValue = target
                return Unit
            }
            // Kind 6 tests whether the argument is an instance of the held type; a null argument
            // gives false.
            6 -> return (capture as TypeHolder).type.isInstance(o)
            7 -> {
                val serializer = capture as d_2
                // Kind 7 describes two elements: a string "type" and a contextual "value" whose
                // serial name wraps the simple name of serializer.a in Polymorphic<...>. The
                // serializer's b field becomes the descriptor's annotations.
                val builder = o as DescriptorBuilder
                android.support.v4.media.session.l_2.T(String.Companion)
                val stringDescriptor = StringDescriptors.descriptor
                val noAnnotations = emptyList<Annotation>()
                builder.element("type", stringDescriptor, noAnnotations)
                builder.element(
                    "value",
                    ComposeUtils.buildDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.a.simpleName + ">",
                        ContextualKind,
                        arrayOf<TypeDescriptor>()
                    ),
                    noAnnotations
                )
                builder.annotations = serializer.b
                return Unit
            }
            8 -> {
                val selectionAnchor = capture as SelectionAnchor
                // Kind 8 publishes handle info on the semantics receiver: a cursor handle at the
                // anchor's current position, anchored in the middle, with the flag set to true.
                val receiver = o as SemanticsPropertyReceiverBase
                val infoKey = SelectionHandleDefaults.handleInfoKey
                val handleKind = HandleKind.Cursor
                val position = selectionAnchor.position()
                val handleAnchor = HandleAnchor.Middle
                receiver.set(infoKey, SelectionHandleInfo(handleKind, position, handleAnchor, true))
                return Unit
            }
            9 -> {
                val scrollHolder = capture as ScrollHolder
                // Kind 9 returns the delta actually applied after clamping. With value 90, max 100
                // and delta 20, next is 110, so delta becomes 10 and the value ends at 100. With
                // value 5 and delta -8, delta becomes -5 and the value ends at 0.
                var delta = o as Float
                val next = scrollHolder.currentValue() + delta
                val maxState = scrollHolder.maxState
                // Clamp the delta so the value stays within [0, max].
                if (next > maxState.l()) {
                    delta = maxState.l() - scrollHolder.currentValue()
                } else if (next < 0.0f) {
                    delta = -scrollHolder.currentValue()
                }
                val updated = scrollHolder.currentValue() + delta
                scrollHolder.valueState.floatValue = updated
                return delta
            }
            // Kind 10 ignores its argument and wraps the captured highlighter in a new a0_2,
            // passing 10 as the second argument.
            10 -> return a0_2(capture as ReaderSearchHighlighter, 10)
            11 -> {
                val selectionHelperState = capture as SelectionHelperState
                // Kind 11 records the argument as the selection and then marks it visible.
                selectionHelperState.selection.value = o as OwnerScopeBase
                selectionHelperState.visible.value = true
                return Unit
            }
            12 -> {
                val tutorialViewModel = capture as TutorialViewModel2
                val result = o as ActivityResult
                // Kind 12 passes the activity result's intent, which may be null, to a block
                // launched in the view model's scope; invoke does not wait for that block to
                // finish.
                val intent = result.data
                Launcher.launch(
                    ViewModelScopes.scopeOf(tutorialViewModel), null, null,
                    TutorialViewModel2Block(intent, tutorialViewModel, null, 4), 3
                )
                return Unit
            }
            13 -> {
                val mainViewModel = capture as MainViewModel
                val fileFormatItem = o as FileFormatItem
                // The format dialog is closed synchronously before the coroutine is launched.
                mainViewModel.hideMiniReader()
                // The chosen format item is handed to a block launched in the view model's scope,
                // and invoke returns without waiting for it.
                Launcher.launch(
                    ViewModelScopes.scopeOf(mainViewModel), null, null,
                    MainViewModelBlock(mainViewModel, fileFormatItem, null, 16), 3
                )
                return Unit
            }
            14 -> {
                val navigationSession = capture as NavController
                val options = o as NavOptionsBuilder
                val graph = navigationSession.graph
                // Kind 14 sets options for top-level navigation. Popping up to the start
                // destination while saving its state keeps the back stack from growing,
                // launchSingleTop avoids a second copy of the same destination, and restoreState
                // brings back saved state on return.
                options.popUpTo(graph.findStartDestination().id) { saveState = true }
                options.launchSingleTop = true
                options.restoreState = true
                return Unit
            }
            15 -> {
                val readerViewImpl = capture as ReaderViewImpl
                val configuration = o as RendererConfiguration
                // Kind 15 wraps the configuration in a SetRendererOptions message and sends it on
                // the engine's outgoing path, addressed with this channel's id.
                val channel = readerViewImpl.channel
                val options = ViewOutgoingNotification.SetRendererOptions(configuration)
                val engine = channel.engine()
                val channelId = channel.channelId
                engine.outgoing.send(options, channelId)
                return Unit
            }
            16 -> {
                val view = capture as View
                // Kind 16 looks for a window: the dialog window when the parent is a
                // DialogWindowOwner that has one, otherwise the window of the activity found from
                // the view's context.
                val parent = view.parent
                val owner = parent as? DialogWindowOwner
                var window: Window? = null
                val dialogWindow = owner?.dialogWindow()
                if (owner != null && dialogWindow != null) {
                    window = dialogWindow
                } else {
                    val activity = DownloadScreens.findActivity(view.context)
                    if (activity != null) {
                        window = activity.window
                    }
                }
                // If no window is found, nothing is hidden, but a DisposeAction is still returned.
                if (window != null) {
                    val insetsView = w0_2(view)
                    val sdk = Build.VERSION.SDK_INT
                    // Pick the insets controller implementation for the running API level.
                    val controller: InsetsControllerImpl = if (sdk >= 35) {
                        Api35InsetsController(window, insetsView)
                    } else if (sdk >= 30) {
                        Api30InsetsController(window, insetsView)
                    } else if (sdk >= 26) {
                        Api26InsetsController(window, insetsView)
                    } else {
                        LegacyInsetsController(window, insetsView)
                    }
                    controller.setBehavior(2)
                    controller.hide(2)
                }
                return DisposeAction(2)
            }
            17 -> {
                // Kind 17 accepts every value when the holder has no validator; otherwise the
                // validator decides.
                val validator = (capture as ValidatorHolder).validator
                return if (validator != null) validator.accepts(o) else true
            }
            18 -> {
                // Kind 18 copies the serializer's annotations onto the descriptor being built; the
                // unchecked cast assumes every entry is an Annotation.
                val serializer = capture as AnnotatedSerializer
                val builder = o as DescriptorBuilder
                @Suppress("UNCHECKED_CAST")
                builder.annotations = serializer.annotations as List<Annotation>
                return Unit
            }
            19 -> {
                val descriptor = capture as TypeDescriptor
                val index = o as Int
                // Kind 19 formats one element as "name: serialName". For an element named id whose
                // descriptor is named kotlin.String, the result is "id: kotlin.String".
                return descriptor.elementName(index) + ": " + descriptor.elementDescriptor(index).serialName()
            }
            20 -> {
                val serializer = capture as TripleSerializerImpl
                val builder = o as DescriptorBuilder
                // Kind 20 describes a triple as three elements named first, second and third, in
                // that order, each with its own serializer's descriptor and no annotations.
                val firstDescriptor = serializer.first.descriptor
                val noAnnotations = emptyList<Annotation>()
                builder.element("first", firstDescriptor, noAnnotations)
                builder.element("second", serializer.second.descriptor, noAnnotations)
                builder.element("third", serializer.third.descriptor, noAnnotations)
                return Unit
            }
            21 -> {
                val json = capture as JSONObject
                // Kind 21 turns a null from Manifest.fromJSON into a thrown Exception, so callers
                // never receive a null manifest.
                return Manifest.fromJSON(json) ?: throw Exception("Manifest.fromJSON returned null")
            }
            22 -> {
                val stateHolder = capture as StateHolder
                // Kind 22 does all its work under the holder's lock. The current record and its
                // scope must both be set; if either is null, the !! throws.
                synchronized(stateHolder.lock) {
                    val record = stateHolder.current!!
                    val scope = record.scope!!
                    val token = record.token
                    var valueMap = record.valueMap
                    // The value map is created lazily, once per record, and registered in
                    // scopeMaps under the scope so later observations reuse it.
                    if (valueMap == null) {
                        valueMap = IdentityValueMap()
                        record.valueMap = valueMap
                        record.scopeMaps.put(scope, valueMap)
                    }
                    // The argument is recorded as observed, using the record's token, the scope
                    // and the map.
                    record.observe(o, token, scope, valueMap)
                }
                return Unit
            }
            23 -> {
                val fileFormatItem = capture as FileFormatItem
                val receiver = o as SemanticsPropertyReceiverBase
                // Kind 23 marks the semantics node disabled only for UNKNOWN formats; other
                // formats leave it untouched.
                if (fileFormatItem.format == BookFormat.UNKNOWN) {
                    SemanticsHelper.disabled(receiver)
                }
                return Unit
            }
            // Kind 24 returns the lookup result for the Int index passed in.
            24 -> return (capture as IndexLookup).lookup(o as Int)
            25 -> {
                val sessionStore = capture as SessionStore
                val connection = o as SqlConnection
                // Kind 25 reads every row of the collections table into a list of entities.
                val statement = connection.prepare("SELECT * FROM collections")
                val list = try {
                    // Column indexes are resolved by name once, before the loop, so the column
                    // order in the table does not matter.
                    val idIndex = CursorUtil.columnIndexOf(statement, "id")
                    val nameIndex = CursorUtil.columnIndexOf(statement, "name")
                    val iconIdIndex = CursorUtil.columnIndexOf(statement, "iconId")
                    val createdAtIndex = CursorUtil.columnIndexOf(statement, "createdAt")
                    val rows = ArrayList<UserCollectionEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val name = statement.getText(nameIndex)
                        // iconId is read as a long and narrowed to Int.
                        val iconId = statement.getLong(iconIdIndex).toInt()
                        val createdAt = if (statement.isNull(createdAtIndex)) null else statement.getLong(createdAtIndex)
                        // A NULL createdAt reaches the converter as null. If the converter yields
                        // no Instant, an IllegalStateException ends the read.
                        val instant = sessionStore.converters.value.toInstant(createdAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        rows.add(UserCollectionEntity(id, name, iconId, instant))
                    }
                    rows
                } finally {
                    // Closing in finally releases the statement both on success and when reading
                    // throws.
                    statement.close()
                }
                return list
            }
            26 -> {
                val drawable = capture as Drawable
                val drawingScope = o as DrawingScope
                // Kind 26 sets the drawable's bounds to the scope's size on every draw. A 200 by
                // 100 size gives bounds 0, 0, 200, 100, and fractional sizes are truncated toward
                // zero.
                val canvas = drawingScope.drawContext().canvas()
                // The size packs width and height as float bits in the high and low 32 bits.
                drawable.setBounds(
                    0, 0,
                    java.lang.Float.intBitsToFloat((drawingScope.size() shr 32).toInt()).toInt(),
                    java.lang.Float.intBitsToFloat((drawingScope.size() and 0xffffffffL).toInt()).toInt()
                )
                // The drawable is drawn onto the native canvas converted from the scope's canvas.
                drawable.draw(CanvasConversions.toNative(canvas))
                return Unit
            }
            27 -> {
                val menuItemNode = capture as MenuItemNode
                val scope = o as ComposeScope
                // Kind 27 runs the menu item's action with the scope and the value NodeLocals
                // reads for that local at this node.
                menuItemNode.onAction.invoke(scope, NodeLocals.currentValueOf(menuItemNode, AndroidCompositionLocals_androidKt.b))
                return Unit
            }
            28 -> {
                // Kind 28 reverses the roles: the argument is itself a callback, and it is invoked
                // with the captured scope.
                val scope = capture as ComposeScope
                (o as ResultCallback).invoke(scope)
                return Unit
            }
            else -> {
                // Every other kind forwards the node's menu data to the captured DispatchingLambda
                // and returns true. A null argument, or one that is not a MenuDialogNode, throws
                // an IllegalStateException.
                val dispatchingLambda = capture as DispatchingLambda
                val node = o as MenuItemTraversible?
                if (node !is MenuDialogNode) {
                    throw IllegalStateException("TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode.")
                }
                dispatchingLambda.invoke(node.menuData)
                return true
            }
        }
    }
}
