/*
 * Packs three captured values and an integer selector into one two-argument function object, so
 * that many different callbacks share a single class. The constructors only reorder their
 * arguments into the primary fields, and one of them fixes the selector. invoke casts the captures
 * and both call arguments to the types the selected branch needs, then does that branch's work.
 * Most branches hand a composer (p1) and an Int (p2) to one view function; kinds 1, 2 and 20
 * instead handle a drag update, a scroll step and a connection result. A selector paired with the
 * wrong captures fails at the first cast with an exception.
 */
package app.compose.lambda

import actions.EntryActions
import actions.InfoActions
import androidx.compose.ui.Modifier
import books.BookEntry
import books.BookInfo
import catalog.CatalogItem
import com.evderio.reader.app.R
import common.CommonViews
import concurrency.TaskScope
import connection.Connection
import connection.ConnectionConfig
import containers.Containers
import content.ContentHolder
import designsystem.AppTheme
import designsystem.Labels
import designsystem.Surfaces
import details.DetailHeaders
import details.DetailViews
import dialogs.DialogModel
import dialogui.DialogViews
import drawing.IconAsset
import editor.EditorViews
import entries.Entry
import errors.FailureException
import errors.MissingResult
import filters.FilterOption
import geometry.Vec2
import gestures.DeltaEvent
import gestures.DragHandler
import gestures.ScrollLogic
import gestures.ScrollSession
import jobs.SuspendBlock
import layout.Layouts
import logging.Logger
import nodes.Nodes
import panels.Panels
import pointer.PointerChange
import progress.ProgressActions
import progress.ProgressState
import records.Record
import screen.ScreenCallbacks
import screen.ScreenParts
import screen.ScreenSession
import search.SearchState
import sections.SectionContent
import settings.SettingsState
import shapes.Shapes
import shelf.ShelfView
import slots.SlotContent
import slots.Slots
import status.StatusInfo
import structure.ItemScope
import structure.Spacers
import style.StyleSettings
import tasks.Launcher
import text.TextStyles
import theme.Dimens
import tracking.MotionTracker
import widgets.Widgets
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.k

/**
 * Two-argument function holding three captured values; [kind] selects which body [invoke] runs.
 */
class DispatchingLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Drops its leading Int and keeps the three captures in the same order as the primary
     * constructor.
     */
    constructor(ignored: Int, kind: Int, captured1: Any?, captured2: Any?, captured3: Any?) :
        this(captured1, captured2, captured3, kind)

    /**
     * The parameters arrive as captured1, captured3, captured2, so the second argument lands in
     * captured3 and the Function1 lands in captured2. Kinds 10, 15, 17, 21 and 22 read their
     * fields to match this order.
     */
    constructor(captured1: Any?, captured3: Any?, captured2: Function1<*, *>?, ignored: Int, kind: Int) :
        this(captured1, captured2, captured3, kind)

    /**
     * Always builds kind 17: captured1 is the Dimens, captured2 the Function1 passed as onConfirm,
     * and captured3 the Function0 passed as onDismiss. These are exactly the casts that branch 17
     * performs.
     */
    constructor(captured1: Dimens?, captured3: Function0<*>?, captured2: Function1<*, *>?) :
        this(captured1, captured2, captured3, 17)

    /**
     * Branches only on kind. It returns Unit unless a cast fails or branch 20 throws.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {

            // Composable-style branch: p1 must be the composer and p2 an Int. p2 is only
            // type-checked, and a value built from a constant is forwarded in its place. Most
            // later view branches follow the same shape and differ only in the captured types and
            // the target function.
            0 -> {
                val modifier = captured1 as Modifier
                val onChange = captured2 as Function1<*, *>
                val state = captured3 as PanelState
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                Panels.panel(modifier, onChange, state, composer, androidx.compose.runtime.b_2.I(49))
            }

            // Moves the handler's offset by however far its node has shifted since the previous
            // call, so the drag follows a parent that moved. For example, a position of (10,5)
            // against a stored (8,5) gives a shift of (2,0), which is added to handler.offset.
            1 -> {
                val handler = captured1 as DragHandler
                val lastPosition = captured2 as kotlin.jvm.internal.n0_2
                val tracker = captured3 as MotionTracker
                val change = p1 as PointerChange
                val delta = p2 as Vec2
                val position = Layouts.positionOf(Nodes.coordinatesOf(handler))
                if (!Vec2.same(position, lastPosition.a)) {
                    val shift = Vec2.minus(position, lastPosition.a)
                    handler.offset = Vec2.plus(handler.offset, shift)
                }
                // The stored position is updated on every call, whether or not it changed, so the
                // next call compares against the latest layout.
                lastPosition.a = position
                CommonViews.track(tracker, change, handler.offset)
                // When handler.events is null the post is skipped. The tracker has still been
                // updated above with the adjusted offset.
                handler.events?.post(DeltaEvent(delta.packed))
            }

            // Feeds only the part of the running total that has not yet been consumed into the
            // scroll session, then adds whatever the session reports as scrolled. For example,
            // value 30 with consumed.a 10 dispatches 20. If only 15 is scrolled, consumed.a
            // becomes 25, and a repeated value of 30 then dispatches 5.
            2 -> {
                val consumed = captured1 as kotlin.jvm.internal.l0_2
                val logic = captured2 as ScrollLogic
                val session = captured3 as ScrollSession
                val value = p1 as Float
                // The second Float is checked for its type and otherwise unused.
                p2 as Float
                val delta = logic.toDelta(logic.orient(value - consumed.a))
                val sessionLogic = session.logic
                // The delta is converted to the session's form, dispatched, and the result is
                // converted back. Passing both directions through orient keeps consumed.a in the
                // same orientation as the incoming values.
                val scrolled = logic.orient(logic.toAmount(sessionLogic.dispatch(sessionLogic.scope, delta, 1)))
                consumed.a += scrolled
            }

            3 -> {
                val modifier = captured1 as Modifier
                val label = captured2 as String
                val icon = captured3 as IconAsset
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                Widgets.labeledIcon(modifier, label, icon, composer, androidx.compose.runtime.b_2.I(1))
            }

            // Draws the title and the subtitle with the same restyled body text, separated by a
            // spacer whose size is dimens.spacing.
            4 -> {
                val title = captured1 as String
                val dimens = captured2 as Dimens
                val subtitle = captured3 as String
                val changed = p2 as Int
                // The low two bits of p2 decide whether drawing happens. For p2 = 2, (2 and 3) ==
                // 2, so shouldRun is false and the else branch runs. For p2 = 3, shouldRun is true
                // and forceFlag is 1. For p2 = 0, shouldRun is true and forceFlag is 0.
                val shouldRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as androidx.compose.runtime.w_2
                if (composer.S(forceFlag, shouldRun)) {
                    Labels.label(
                        title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.copyStyle(
                            AppTheme.typography(composer).body, AppTheme.colors(composer).textColor,
                            0L, null, null, 0L, 0L, null, null, 16777214,
                        ),
                        composer, 0, 0, 131070,
                    )
                    Spacers.spacer(composer, androidx.compose.foundation.layout.c_2.m(Modifier, dimens.spacing))
                    Labels.label(
                        subtitle, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0,
                        TextStyles.copyStyle(
                            AppTheme.typography(composer).body, AppTheme.colors(composer).textColor,
                            0L, null, null, 0L, 0L, null, null, 16777214,
                        ),
                        composer, 0, 0, 131070,
                    )
                } else {
                    // This call is reached only when composer.S returns false for the flags above,
                    // and in that case nothing is drawn.
                    composer.V()
                }
            }

            5 -> {
                val model = captured1 as DialogModel
                val onResult = captured2 as Function1<*, *>
                val onDismiss = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                DialogViews.dialog(model, onResult, onDismiss, composer, androidx.compose.runtime.b_2.I(1))
            }

            6 -> {
                val modifier = captured1 as Modifier
                val first = captured2 as Function0<*>
                val second = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                // Receives the modifier and the two Function0 captures, in captured order, plus
                // the composer.
                androidx.media3.session.legacy.b_2.e(
                    modifier, first, second, composer, androidx.compose.runtime.b_2.I(1),
                )
            }

            7 -> {
                val modifier = captured1 as Modifier
                val item = captured2 as CatalogItem
                val onClick = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                androidx.media3.session.legacy.b_2.f(
                    modifier, item, onClick, composer, androidx.compose.runtime.b_2.I(1),
                )
            }

            8 -> {
                val scope = captured1 as ItemScope
                val entry = captured2 as BookEntry
                val entryActions = captured3 as EntryActions
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                CommonViews.entryRow(scope, entry, entryActions, composer, androidx.compose.runtime.b_2.I(1))
            }

            9 -> {
                val scope = captured1 as ItemScope
                val infoActions = captured2 as InfoActions
                val info = captured3 as BookInfo
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                androidx.core.widget.h_2.e(scope, infoActions, info, composer, androidx.compose.runtime.b_2.I(1))
            }

            // dimens comes from captured3 and onChange from captured2, in line with the reordering
            // constructor.
            10 -> {
                val settings = captured1 as SettingsState
                val dimens = captured3 as Dimens
                val onChange = captured2 as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                android.support.v4.media.session.l_2.k(
                    settings, dimens, onChange, composer, androidx.compose.runtime.b_2.I(49),
                )
            }

            11 -> {
                val section = captured1 as SectionContent
                val entry = captured2 as Entry
                val callbacks = captured3 as ScreenCallbacks
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                section.primary(entry, callbacks, composer, androidx.compose.runtime.b_2.I(1))
            }

            12 -> {
                val section = captured1 as SectionContent
                val record = captured2 as Record
                val callbacks = captured3 as ScreenCallbacks
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                section.secondary(record, callbacks, composer, androidx.compose.runtime.b_2.I(1))
            }

            13 -> {
                val modifier = captured1 as Modifier
                val holder = captured2 as ContentHolder
                val slotContent = captured3 as SlotContent
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                // Branch 13 forwards a value built from a different constant than the sibling view
                // branches, while following the same call shape.
                Containers.container(modifier, holder, slotContent, composer, androidx.compose.runtime.b_2.I(385))
            }

            14 -> {
                val selected = captured1 as FilterOption
                val shelf = captured2 as ShelfView
                val fallback = captured3 as FilterOption
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                CommonViews.filterBar(selected, shelf, fallback, composer, androidx.compose.runtime.b_2.I(1))
            }

            // onDismiss is read from captured3 and onSelect from captured2, yet they are passed to
            // itemList in that order, after items.
            15 -> {
                val items = captured1 as List<*>
                val onDismiss = captured3 as Function0<*>
                val onSelect = captured2 as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                ScreenParts.itemList(items, onDismiss, onSelect, composer, androidx.compose.runtime.b_2.I(1))
            }

            16 -> {
                val first = captured1 as Function0<*>
                val second = captured2 as Function0<*>
                val third = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                // All three Function0 captures are passed through in field order, followed by the
                // composer.
                ScreenParts.actionRow(first, second, third, composer, androidx.compose.runtime.b_2.I(7))
            }

            // Same skip test on p2 as kind 4. When it runs, it draws one surface whose width
            // modifier, rounded corner radius and container colour come from Modifier, dimens and
            // the theme.
            17 -> {
                val dimens = captured1 as Dimens
                val onDismiss = captured3 as Function0<*>
                val onConfirm = captured2 as Function1<*, *>
                val changed = p2 as Int
                val shouldRun = (changed and 3) != 2
                val forceFlag = changed and 1
                val composer = p1 as androidx.compose.runtime.w_2
                if (composer.S(forceFlag, shouldRun)) {
                    // The title is resolved from a string resource through the composer before the
                    // surface is built, then handed into the slot content along with the two
                    // callbacks and dimens.
                    val title = androidx.media3.session.legacy.b_2.c0(R.string.talkback_add_highlight_title, composer)
                    val modifier = androidx.compose.foundation.layout.c_2.d(Modifier, 1.0f)
                    val shape = Shapes.rounded(dimens.cornerRadius)
                    // The surface's content is a slot that wraps an object holding title,
                    // onDismiss, dimens and onConfirm, so those values reach the inner content
                    // only through that object.
                    Surfaces.surface(
                        modifier, shape, AppTheme.colors(composer).containerColor, 0L, 6, 0.0f,
                        Slots.slot(
                            504667233,
                            androidx.compose.foundation.lazy.layout.g0_2(title, onDismiss, dimens, onConfirm),
                            composer,
                        ),
                        composer, 12607494, 104,
                    )
                } else {
                    composer.V()
                }
            }

            18 -> {
                val info = captured1 as BookInfo
                val progress = captured2 as ProgressState
                val progressActions = captured3 as ProgressActions
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                DetailViews.details(info, progress, progressActions, composer, androidx.compose.runtime.b_2.I(1))
            }

            19 -> {
                val modifier = captured1 as Modifier
                val search = captured2 as SearchState
                val onClick = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                DetailHeaders.header(modifier, search, onClick, composer, androidx.compose.runtime.b_2.I(1))
            }

            // Handles a result callback: p1 is a possibly-null Connection and p2 a possibly-null
            // Exception. Only a non-null connection starts work; the checks that follow decide
            // whether the call throws.
            20 -> {
                val scope = captured1 as TaskScope
                val session = captured2 as ScreenSession
                val config = captured3 as ConnectionConfig
                val connection = p1 as Connection?
                val error = p2 as Exception?
                if (connection != null) {
                    // The toString result is discarded, and the log call receives an empty
                    // argument array.
                    connection.toString()
                    val args = arrayOf<Any?>()
                    Logger.log(args)
                    // The connection is prepared before the launch, so the suspend block receives
                    // it already prepared, together with the session, config and scope.
                    connection.prepare()
                    Launcher.launch(
                        scope, null, null,
                        SuspendBlock(12, session, connection, config, scope, null, false),
                        3,
                    )
                }
                // This check runs even after a launch. If both a connection and an error arrive,
                // the work is started and the error is still thrown.
                if (error != null) {
                    throw error
                }
                // If both arguments are null, FailureException is thrown. If only the error is
                // set, the throw above has already happened. The call returns normally only for a
                // non-null connection with a null error.
                if (connection == null) {
                    throw FailureException(MissingResult)
                }
            }

            // onClose is captured1, onChange captured2 and styleSettings captured3, and they are
            // passed on as onClose, styleSettings, onChange.
            21 -> {
                val onClose = captured1 as Function0<*>
                val styleSettings = captured3 as StyleSettings
                val onChange = captured2 as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                EditorViews.toolbar(onClose, styleSettings, onChange, composer, androidx.compose.runtime.b_2.I(1))
            }

            22 -> {
                // The options must be an ArrayList and not just any List, or the cast throws.
                // renderOption is a two-argument function taken from captured3.
                val options = captured1 as ArrayList<*>
                val renderOption = captured3 as Function2<*, *, *>
                val onSelect = captured2 as Function1<*, *>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                EditorViews.optionList(options, renderOption, onSelect, composer, androidx.compose.runtime.b_2.I(49))
            }

            else -> {
                // Every kind outside 0 to 22, negative values included, ends up here and draws the
                // status row.
                val modifier = captured1 as Modifier
                val statusInfo = captured2 as StatusInfo
                val onClick = captured3 as Function0<*>
                val composer = p1 as androidx.compose.runtime.p
                p2 as Int
                ScreenParts.statusRow(modifier, statusInfo, onClick, composer, androidx.compose.runtime.b_2.I(1))
            }
        }
        // Each branch that completes without throwing returns Unit, whatever the view or scroll
        // call returned.
        return Unit
    }
}
