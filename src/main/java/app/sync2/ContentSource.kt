/*
 * Runs one of many small, unrelated actions, chosen by the integer kind and fixed at construction,
 * each built from the two captured values and the single input given to invoke. Several kinds work
 * on a SqlConnection: they update a work row's state or output, load work statuses by tag, insert
 * rows through DAO adapters, or load one collection. Others drive reader UI state, such as note
 * callbacks, color picking, theme switching, search selection, accessibility semantics and
 * wrapping the reading view. The remaining kinds register observers and children on tracked nodes
 * or launch a tracking job. Every cast is unchecked, so a receiver, argument or input of the wrong
 * type for its kind throws ClassCastException when invoke runs.
 */
package app.sync2

import android.content.Context
import android.view.ViewGroup
import androidx.compose.foundation.lazy.layout.h1_2
import androidx.compose.runtime.g3_2
import androidx.compose.runtime.j1_2
import app.reader.BookReaderViewModel
import collection.ListMultimap
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import cursor.CursorUtil
import dispatch.HandlerScheduler
import disposables.DisposeAction
import effects.TrackingJob
import flow.MutableState
import app.reader.navigation.NavComposeUtils
import app.compose.lambda.HighlightColor
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import layoutinfo.MeasuredNode
import app.database2.MainViewModel
import nodes.SectionNode
import nodes.TreeNode
import app.notes.AnnotationLayerController
import app.notes.NoteItem
import app.notes.PrepareNote
import app.notes.ViewMode
import offsets.ScrollOffsetState
import publication.PublicationItem
import app.reader7.ActionHolder
import reader.ColorPickerState
import reader.ReaderCallback
import app.reader7.ZoomLayout
import app.reader.state2.BookReaderState
import app.reader.state2.ReaderSettingsFullState
import app.reader.state2.ReaderSettingsUi
import readerui.DarkTheme
import readerui.GrayTheme
import readerui.HighContrastTheme
import readerui.LightTheme
import readerui.SepiaTheme
import records.RecordDao
import records.RecordEntry
import records.RecordItem
import app.search3.SearchItem
import semantics.SemanticsHelper
import semantics.SemanticsPropertyReceiver
import sqlite.SqlConnection
import f3.AnnotatedString
import themeoptions.CustomOption
import themeoptions.DarkOption
import themeoptions.GrayOption
import themeoptions.HighContrastOption
import themeoptions.LightOption
import themeoptions.SepiaOption
import app.pager.ThemeOption
import app.audiobook.publication.TocBuilder
import tracking.NodeEntry
import tracking.NodeObserver
import tracking.Registration
import tracking.RegistrationHolder
import tracking.TrackedNode
import app.collection3.SessionStore
import app.collection3.UserCollectionEntity
import workapi.Data
import workapi.WorkConstraints
import workapi.WorkState
import workutil.ScheduledTask

class ContentSource(
    @JvmField val kind: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : (Any?) -> Any? {

    /**
     * Takes the same three values in reverse order and forwards them to the primary constructor,
     * so callers of this form pass the argument first and the kind last.
     */
    constructor(argument: String?, receiver: Any?, kind: Int) : this(kind, receiver, argument)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: Any?): Any? {
        // Any kind outside 0 to 26 falls into the else branch, which treats the receiver as a
        // TrackedNode.
        return when (kind) {
            0 -> {
                val state = receiver as WorkState
                val id = argument as String
                val conn = o as SqlConnection
                // Sets the stored state of one work row; the state is bound as its integer code
                // from WorkConverters.
                val stmt = conn.prepare("UPDATE workspec SET state=? WHERE id=?")
                val changedRows: Int
                try {
                    stmt.bindLong(1, WorkConverters.stateToInt(state))
                    stmt.bindText(2, id)
                    stmt.step()
                    // The changed-row count is read on the same connection right after step and
                    // before the statement closes, so it reflects this UPDATE; zero means no row
                    // had the id.
                    changedRows = NavComposeUtils.changedRows(conn)
                }
                finally { stmt.close() }
                changedRows
            }
            1 -> {
                val tag = argument as String
                val dao = receiver as WorkDao

                val conn = o as SqlConnection

                // Selects every work row that carries the given tag; the column order here fixes
                // the indexes read below, so adding or moving a column means renumbering every
                // getter.
                val stmt = conn.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN\n            (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    stmt.bindText(1, tag)

                    // First pass: seed both maps with an empty list for each returned id so the
                    // batch fetchers know which ids to load; an id already present is not added
                    // again, so duplicates keep a single list.
                    val longSparseArray = ListMultimap<String, MutableList<Any?>>(0)
                    val longSparseArray2 = ListMultimap<String, MutableList<Any?>>(0)
                    while (stmt.step()) {
                        val key = stmt.getString(0)
                        if (!longSparseArray.containsKey(key)) {
                            longSparseArray.put(key, ArrayList())
                        }
                        val key2 = stmt.getString(0)
                        if (!longSparseArray2.containsKey(key2)) {
                            longSparseArray2.put(key2, ArrayList())
                        }
                    }
                    // Rewinds the statement so the same result set can be read a second time once
                    // the related rows are loaded.
                    stmt.reset()

                    // fetchTags fills the first map and fetchProgress the second; both must run
                    // before the second pass, because the getValue calls below read their lists.
                    dao.fetchTags(conn, longSparseArray)
                    dao.fetchProgress(conn, longSparseArray2)
                    val result = ArrayList<WorkStatus>()
                    while (stmt.step()) {
                        val id = stmt.getString(0)
                        val state = WorkConverters.intToState(stmt.getLong(1).toInt())
                        val output = Data.fromBytes(stmt.getBlob(2))
                        val runAttemptCount = stmt.getLong(3).toInt()
                        val generation = stmt.getLong(4).toInt()
                        val initialDelay = stmt.getLong(14)
                        val intervalDuration = stmt.getLong(15)
                        val flexDuration = stmt.getLong(16)
                        val backoffPolicy = WorkConverters.intToBackoffPolicy(stmt.getLong(17).toInt())
                        val backoffDelayDuration = stmt.getLong(18)
                        val lastEnqueueTime = stmt.getLong(19)
                        val periodCount = stmt.getLong(20).toInt()
                        val nextScheduleTimeOverride = stmt.getLong(21)
                        val stopReason = stmt.getLong(22).toInt()
                        // Constraint columns 5 to 13 are read after the timing columns; only the
                        // index ties each value to its column, not the order of reading.
                        val requiredNetworkType = WorkConverters.intToNetworkType(stmt.getLong(5).toInt())
                        val requiredNetworkRequest = WorkConverters.bytesToNetworkRequest(stmt.getBlob(6))
                        // Flags are stored as integers and any nonzero value counts as true, so 1
                        // and 2 both give true.
                        val requiresCharging = stmt.getLong(7).toInt() != 0
                        val requiresDeviceIdle = stmt.getLong(8).toInt() != 0
                        val requiresBatteryNotLow = stmt.getLong(9).toInt() != 0
                        val requiresStorageNotLow = stmt.getLong(10).toInt() != 0
                        val triggerContentUpdateDelay = stmt.getLong(11)
                        val triggerMaxContentDelay = stmt.getLong(12)
                        val contentUriTriggers = WorkConverters.bytesToUriTriggers(stmt.getBlob(13))

                        val constraints = WorkConstraints(
                            requiredNetworkRequest,
                            requiredNetworkType,
                            requiresCharging,
                            requiresDeviceIdle,
                            requiresBatteryNotLow,
                            requiresStorageNotLow,
                            triggerContentUpdateDelay,
                            triggerMaxContentDelay,
                            contentUriTriggers
                        )

                        // getValue throws for a missing key, but every id reached here was seeded
                        // in the first pass over the same rows, so each lookup finds a list.
                        val tags = longSparseArray.getValue(stmt.getString(0))
                        val progress = longSparseArray2.getValue(stmt.getString(0))

                        result.add(
                            WorkStatus(
                                id,
                                state,
                                output,
                                initialDelay,
                                intervalDuration,
                                flexDuration,
                                constraints,
                                runAttemptCount,
                                backoffPolicy,
                                backoffDelayDuration,
                                lastEnqueueTime,
                                periodCount,
                                generation,
                                nextScheduleTimeOverride,
                                stopReason,
                                tags,
                                progress
                            )
                        )
                    }
                    // A tag that matches no rows gives an empty list.
                    result
                }
                finally { stmt.close() }
            }
            2 -> {
                val dao = receiver as WorkDao
                val workSpec = argument as WorkSpec
                val conn = o as SqlConnection
                // The DAO's adapter performs the insert on the caller's connection, and this kind
                // returns Unit; kinds 4, 16 and 17 do the same with their own adapters.
                dao.workSpecAdapter.insert(conn, workSpec)
                Unit
            }
            3 -> {
                val data = receiver as Data
                val id = argument as String
                val conn = o as SqlConnection
                val stmt = conn.prepare("UPDATE workspec SET output=? WHERE id=?")
                try {
                    // Data is turned into bytes before binding and the row is matched by id;
                    // unlike kind 0, no changed-row count is returned.
                    stmt.bindBlob(1, Data.toBytes(data))
                    stmt.bindText(2, id)
                    stmt.step()
                }
                finally { stmt.close() }
                Unit
            }
            4 -> {
                val dao = receiver as WorkEntryDao
                val entry = argument as WorkEntry
                val conn = o as SqlConnection
                dao.entryAdapter.insert(conn, entry)
                Unit
            }
            5 -> {
                val callback = receiver as ReaderCallback
                val isOpened = argument as j1_2<Boolean>
                val noteItem = o as NoteItem
                // The open flag is set before the callback runs, so the callback already sees the
                // open state.
                isOpened.value = true
                callback.invoke(ViewMode(noteItem))
                Unit
            }
            6 -> {
                val pickerState = receiver as ColorPickerState
                val onColorPicked = argument as (Any?, Any?) -> Any?

                val color = o as HighlightColor

                // The color is forwarded only when a selection is pending; either way the pending
                // selection is cleared and the picker hidden, so a pick with nothing selected just
                // closes the picker.
                val selected = pickerState.pendingSelection.value
                if (selected != null) {
                    onColorPicked.invoke(selected, color)
                }

                pickerState.pendingSelection.value = null

                pickerState.isPickerVisible.value = false

                Unit

            }

            7 -> {
                val controller = receiver as AnnotationLayerController
                val callback = argument as ReaderCallback
                val preparedNote = o as PrepareNote
                // The annotation layer is dismissed before the prepared note goes to the callback;
                // kinds 8 and 9 do the same with a NoteItem.
                controller.dismiss()
                callback.invoke(preparedNote)
                Unit
            }

            8 -> {
                val controller = receiver as AnnotationLayerController
                val callback = argument as ReaderCallback
                val noteItem = o as NoteItem
                controller.dismiss()
                callback.invoke(noteItem)
                Unit
            }
            9 -> {
                val controller = receiver as AnnotationLayerController
                val callback = argument as ReaderCallback
                val noteItem = o as NoteItem
                controller.dismiss()
                callback.invoke(noteItem)
                Unit
            }

            10 -> {
                val actionHolder = receiver as ActionHolder
                val readingSystemView = argument as TelnetroReadingSystemView
                val context = o as Context
                val zoomLayout = ZoomLayout(context, actionHolder)
                // 2 marks the wrapper as not important for accessibility and 1 marks the reading
                // view as important, so accessibility services reach the reading content rather
                // than the container.
                zoomLayout.setImportantForAccessibility(2)
                readingSystemView.setImportantForAccessibility(1)
                // -1 is MATCH_PARENT, so the reading view fills the wrapper in both dimensions;
                // the wrapper is the value returned.
                zoomLayout.addView(readingSystemView, ViewGroup.LayoutParams(-1, -1))

                zoomLayout
            }

            11 -> {
                val viewModel = receiver as BookReaderViewModel
                val readerState = argument as BookReaderState
                val searchItem = o as SearchItem
                viewModel.selectSearchItem(searchItem)
                viewModel.hideSearch()
                // Choosing a result always closes search; the overlay closes only when the reader
                // state asks for it.
                if (readerState.closeOverlayOnSelect) {
                    viewModel.hideOverlay()
                }
                Unit
            }

            12 -> {
                val onCustomColor = receiver as () -> Any?
                val viewModel = argument as BookReaderViewModel
                val themeOption = o as ThemeOption
                // The custom option only invokes the callback and leaves the stored settings
                // unchanged.
                if (themeOption == CustomOption) {
                    onCustomColor.invoke()
                } else {
                    val settingsStore = viewModel.settingsStore
                    // Each branch below reads the current full settings at the moment of the pick
                    // and passes a copy that carries the chosen theme to settingsStore.b.
                    val settingsFlow = settingsStore.g as MutableState<*>
                    if (themeOption == LightOption) {
                        settingsStore.b(
                            ReaderSettingsUi.copyWithDefaults(
                                (settingsFlow.value as ReaderSettingsFullState).settings, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                                LightTheme, null, null, null, null, 7935
                            )
                        )
                    } else if (themeOption == SepiaOption) {
                        settingsStore.b(
                            ReaderSettingsUi.copyWithDefaults(
                                (settingsFlow.value as ReaderSettingsFullState).settings, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                                SepiaTheme, null, null, null, null, 7935
                            )
                        )
                    } else if (themeOption == GrayOption) {
                        settingsStore.b(
                            ReaderSettingsUi.copyWithDefaults(
                                (settingsFlow.value as ReaderSettingsFullState).settings, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                                GrayTheme, null, null, null, null, 7935
                            )
                        )
                    } else if (themeOption == DarkOption) {
                        // The dark branch differs from the others in two arguments: 1.0f in the
                        // fourth float slot, and 7903 instead of 7935 as the last argument.
                        settingsStore.b(
                            ReaderSettingsUi.copyWithDefaults(
                                (settingsFlow.value as ReaderSettingsFullState).settings, null, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f,
                                DarkTheme, null, null, null, null, 7903
                            )
                        )
                    } else if (themeOption == HighContrastOption) {
                        settingsStore.b(
                            ReaderSettingsUi.copyWithDefaults(
                                (settingsFlow.value as ReaderSettingsFullState).settings, null, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                                HighContrastTheme, null, null, null, null, 7935
                            )
                        )
                    }
                }
                // An option that matches none of the branches also ends here, with nothing
                // changed.
                Unit
            }
            13 -> {
                val viewModel = receiver as MainViewModel
                val isDialogVisible = argument as j1_2
                val item = o as PublicationItem
                // The click is handled first, and the dialog flag is cleared afterwards.
                viewModel.onPublicationClick(item)
                isDialogVisible.value = false
                Unit
            }
            14 -> {
                val tocBuilder = receiver as TocBuilder
                val section = argument as SectionNode
                val tocItem = o as TreeNode
                // True when the builder accepts the node or when the node is the very same
                // instance as section; this checks identity, not equality.
                tocBuilder.accepts(tocItem) || tocItem === section
            }
            15 -> {
                val offsetState = receiver as ScrollOffsetState
                val heightState = argument as g3_2
                val scrollCaptureTarget = o as MeasuredNode
                // The packed size is truncated to Int and stored in heightState, and the offset
                // becomes the negated value read back through l, e.g. 120 gives -120.0f.
                heightState.s(scrollCaptureTarget.packedSize().toInt())
                offsetState.offset.value = -heightState.l().toFloat()
                Unit
            }

            16 -> {
                val dao = receiver as RecordDao
                val entry = argument as RecordEntry
                val conn = o as SqlConnection
                dao.entryAdapter.insert(conn, entry)
                Unit
            }

            17 -> {
                val dao = receiver as RecordDao
                val record = argument as RecordItem
                val conn = o as SqlConnection
                dao.recordAdapter.insert(conn, record)
                Unit
            }

            18 -> {
                val item = receiver as PublicationItem
                val stateText = argument as String?
                val semanticsPropertyReceiver = o as SemanticsPropertyReceiver
                // The content description is the publication title; the state description is set
                // only when stateText is non-null, so a null leaves it unset.
                SemanticsHelper.setContentDescription(semanticsPropertyReceiver, item.title)
                SemanticsHelper.setRole(semanticsPropertyReceiver, 0)
                if (stateText != null) {
                    SemanticsHelper.setStateDescription(semanticsPropertyReceiver, stateText)
                }
                Unit
            }

            19 -> {
                val collectionId = argument as String
                val store = receiver as SessionStore
                val conn = o as SqlConnection
                val stmt = conn.prepare("SELECT * FROM collections WHERE id = ?")
                try {
                    stmt.bindText(1, collectionId)
                    // Column indexes are resolved by name before stepping, so a missing column
                    // throws before any row is read.
                    val columnIndexOrThrow = CursorUtil.columnIndexOrThrow(stmt, "id")
                    val columnIndexOrThrow2 = CursorUtil.columnIndexOrThrow(stmt, "name")
                    val columnIndexOrThrow3 = CursorUtil.columnIndexOrThrow(stmt, "iconId")
                    val columnIndexOrThrow4 = CursorUtil.columnIndexOrThrow(stmt, "createdAt")

                    // Only the first row is used, and no row at all yields null.
                    if (stmt.step()) {
                        val id = stmt.getString(columnIndexOrThrow)
                        val name = stmt.getString(columnIndexOrThrow2)
                        val iconId = stmt.getLong(columnIndexOrThrow3).toInt()
                        // A NULL createdAt is passed to the converter as null; if the converter
                        // returns null, an IllegalStateException is thrown instead of building an
                        // entity.
                        val createdAt: Long? = if (stmt.isNull(columnIndexOrThrow4)) null else stmt.getLong(columnIndexOrThrow4)
                        val instant = store.converters.value.toInstant(createdAt)
                            ?: throw IllegalStateException("Expected NON-NULL 'java.time.Instant', but it was NULL.")
                        UserCollectionEntity(id, name, iconId, instant)
                    } else {
                        null
                    }
                }
                finally { stmt.close() }
            }

            20 -> {
                val text = receiver as AnnotatedString
                val onUrlClick = argument as () -> Any?
                val pageIndex = o as Int
                // Looks up URL-tagged annotations that cover the single offset given as input; the
                // callback runs only when the last match exists, and the URL itself is not passed
                // on.
                val listOfHref = text.getAnnotations(pageIndex, pageIndex, "URL")
                if (listOfHref.lastOrNull() != null) {
                    onUrlClick.invoke()
                }
                Unit
            }

            21 -> {
                val scheduler = receiver as HandlerScheduler
                val task = argument as ScheduledTask
                // Removes any pending posts of this task from the scheduler's handler; a task that
                // is not queued leaves nothing to remove.
                scheduler.handler.removeCallbacks(task)
                Unit
            }

            22 -> {
                val start = receiver as Ref.IntRef
                val end = argument as Ref.IntRef
                val mr = o as MatchResult
                // start takes only the first match, while end moves to one past each match; e.g.
                // matches at 3..5 and then 10..12 leave start at 3 and end at 13. Each match
                // yields an empty string.
                if (start.element == -1) {
                    start.element = mr.range.first
                }
                end.element = mr.range.last + 1
                ""
            }
            23 -> {
                val holder = receiver as RegistrationHolder
                val registration = argument as Registration
                // The registration is made first and the flag set afterwards; the returned h1_2
                // value is built from the holder and the registration.
                holder.registry.register(registration)
                holder.isRegistered.value = true
                h1_2(11, holder, registration)
            }

            24 -> {
                val scope = receiver as CoroutineScope
                val node = argument as TrackedNode
                // UNDISPATCHED starts the tracking job at once on the calling thread, and it runs
                // until its first suspension before this call returns.
                scope.launch(start = CoroutineStart.UNDISPATCHED, block = TrackingJob(node, null))
                DisposeAction(4)
            }

            25 -> {
                val node = receiver as TrackedNode
                val observer = argument as NodeObserver
                // Kinds 25 and 26 add to the node's collections at once, before building the
                // returned h1_2 value from the node and the added item.
                node.observers.add(observer)
                h1_2(14, node, observer)
            }

            26 -> {
                val node = receiver as TrackedNode
                val child = argument as TrackedNode
                node.children.add(child)
                h1_2(12, node, child)
            }

            else -> {
                // Unlike kinds 25 and 26, this branch adds nothing to the node; it only builds the
                // h1_2 value from the node and the entry.
                val node = receiver as TrackedNode
                val entry = argument as NodeEntry
                h1_2(13, node, entry)
            }
        }
    }
}
