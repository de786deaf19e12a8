/*
 * Runs one of many unrelated deferred jobs from a single Runnable. The integer kind chosen at
 * construction picks a branch in run(), and that branch casts payload to the type it expects and
 * works on it. The jobs include posting batched document changes, syncing app locales, text-field
 * and side-sheet updates, playback messages, counters and latches, and activity recreation. The
 * object keeps no state beyond payload and kind. Shared state lives in the payload, and several
 * branches take the payload's own lock before they change its counters or queues.
 */
package app.dispatch2

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.e0_2
import androidx.appcompat.app.g_2
import androidx.appcompat.app.m_2
import androidx.appcompat.app.n_2
import androidx.appcompat.app.p
import androidx.compose.foundation.lazy.layout.n1_2
import androidx.fragment.app.r0_2
import androidx.fragment.app.x_2
import analytics.AnalyticsCollector
import audio.AudioRenderer
import codec.CodecCallback
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.couchbase.lite.internal.core.C4DocumentChange
import com.couchbase.lite.internal.core.d_2
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textfield.c_2
import com.google.android.material.textfield.k_2
import com.google.android.material.timepicker.e_2
import compat.ActivityRecreation
import compat.LocaleStorage
import compat.RecreationCallbacks
import db.RefCounter
import db.WorkQueue
import errors.UnexpectedBranchException
import execution.Dispatcher
import execution.PendingRunnable
import frames.FrameScheduler
import jobs.Cancellable
import lazyvalues.LazyValue
import locales.AppLocales
import locales.PlatformLocales
import media.AudioManagers
import navigation.Navigator
import org.readium.r2.shared.publication.w0_2
import playback.EventCallback
import playback.PlaybackFailure
import playback.PlaybackReceiver
import playback.PlayerImpl
import playback.PlayerInternal
import playback.QueuedMessage
import queries.QueryDisposal
import search.SearchChannel
import sheets.SettleTask
import tasks.CallbackTask
import textinput.InputCommand
import textinput.TextInputSession
import util.EventTask
import util.HandlerEvents
import util.Logging
import video.FrameCounter
import video.VideoController
import weakrefs.ReferenceSetIterator
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch

/**
 * Runnable that performs one of several deferred tasks on [payload], selected by [kind].
 */
class MultiTaskRunnable(val payload: Any?, val kind: Int) : Runnable {
    /**
     * Stores the message as payload with kind 14, so run() takes the message-delivery branch. The
     * state argument is not kept.
     */
    constructor(state: PlayerInternal, message: QueuedMessage): this(message, 14)

    /**
     * Under the callback's lock, lowers pendingFlushes by one unless the callback is already
     * released. Reaching exactly zero calls flush(). Going below zero, for example from 0 to -1,
     * stores an IllegalStateException in pendingError and does not flush. The inner synchronized
     * on the same lock is re-entered by the thread that already holds it, so it does not block.
     */
    private fun decrementCountdown() {
        val latch = payload as CodecCallback
        synchronized(latch.lock) {
            if (!latch.released) {
                latch.pendingFlushes--
                if (latch.pendingFlushes <= 0) {
                    // Only the step that lands exactly on zero flushes, so later decrements past
                    // zero never flush again.
                    if (latch.pendingFlushes == 0L) {
                        latch.flush()
                    } else {
                        val error = IllegalStateException()
                        synchronized(latch.lock) {
                            latch.pendingError = error
                        }
                    }
                }
            }
        }
    }

    /**
     * Each branch assumes payload has the type it casts to, and a payload of another type fails at
     * the cast. Any kind not matched by 0 to 28 falls to the last branch.
     */
    override fun run() {
        when (kind) {
            0 ->  {
                val notifier = payload as CollectionChangeNotifier
                // The database lock is held for the whole drain, so the open check and every read
                // from the observer happen under one lock.
                synchronized((notifier.collection.database as CollectionDatabase).lock) {
                    val observer = notifier.observer
                    // Nothing happens when the database is closed or no observer is set.
                    if ((notifier.collection.database as CollectionDatabase).isOpen() && observer != null) {
                        var currentSegment = ArrayList<Any?>()
                        var lastHinted = false
                        // Batches are pulled until the observer returns null, and then the
                        // remaining segment is posted. Empty batches are skipped and leave the
                        // segment and the hint as they were.
                        while (true) {
                            val changes = observer.i(d_2(observer)) as List<*>?
                            if (changes == null) {
                                notifier.postChanges(currentSegment)
                                return
                            }
                            val currentBatch = changes.mapNotNull { it as C4DocumentChange? }
                            if (currentBatch.isEmpty()) {
                                continue
                            }
                            // The hint for a whole batch comes from its first change only.
                            val isHinted = currentBatch[0].b()
                            // Flush the collected changes when the segment grows too large or the hint flips.
                            if (currentSegment.size + currentBatch.size > 1000 || lastHinted != isHinted) {
                                // Example: with 900 changes collected and a batch of 200, the
                                // total of 1100 exceeds 1000, so the 900 are posted and the 200
                                // start a new segment. lastHinted starts false, so if the first
                                // batch is hinted, an empty segment is posted first.
                                notifier.postChanges(currentSegment)
                                currentSegment = ArrayList()
                            }
                            // Only the value of a() from each change is kept in the segment.
                            currentSegment.addAll(currentBatch.map { it.a() })
                            lastHinted = isHinted
                        }
                    }
                }
            }
            1 ->  {
                val context = payload as Context
                // Below API 33 the branch only sets p.f to true and stops.
                if (Build.VERSION.SDK_INT < 33) {
                    p.f = true
                    return
                }
                val localeManagerCompatServiceComponent = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                // A stored setting of 1 means the component is already enabled, so the branch sets
                // p.f and returns without syncing.
                if (context.packageManager.getComponentEnabledSetting(localeManagerCompatServiceComponent) == 1) {
                    p.f = true
                    return
                }
                // Walks the weakly held entries in p.g and skips cleared ones. It takes the locale
                // service from the first entry whose k is non-null. If no entry has one, the
                // locales are empty.
                val appLocales: AppLocales = if (Build.VERSION.SDK_INT >= 33) {
                    var localeService: Any? = null
                    val keyIterator = ReferenceSetIterator(p.g)
                    while (keyIterator.hasNext()) {
                        val activityDelegate = (keyIterator.next() as WeakReference<*>).get() as p?
                        if (activityDelegate == null) {
                            continue
                        }
                        val nonConfigLocales = (activityDelegate as e0_2).k
                        if (nonConfigLocales != null) {
                            localeService = nonConfigLocales.getSystemService("locale")
                            break
                        }
                    }
                    if (localeService != null) {
                        val localeList = n_2.a(localeService)
                        AppLocales(PlatformLocales(localeList))
                    } else {
                        AppLocales.EMPTY
                    }
                } else {
                    val requestedAppLocales: AppLocales = p.c ?: AppLocales.EMPTY
                    requestedAppLocales
                }
                // The stored locales are read and passed to the system locale service through
                // n_2.b only when no locales were obtained above.
                if (appLocales.impl.localeList.isEmpty) {
                    val localeListStored = LocaleStorage.readStoredLocales(context)
                    val systemObj = context.getSystemService("locale")
                    if (systemObj != null) {
                        n_2.b(systemObj, m_2.a(localeListStored))
                    }
                }
                // After the component is enabled, a later run returns at the enabled check above
                // and does not apply the stored locales again.
                context.packageManager.setComponentEnabledSetting(localeManagerCompatServiceComponent, 1, 1)
                p.f = true
            }
            2 ->  {
                val x = payload as x_2
                // d_3 is passed to b on e0.f and then cleared, so the same bundle is not passed
                // twice.
                val registry = x.e0.f
                val bundle = x.d_3
                registry.b(bundle)
                x.d_3 = null
            }
            3 ->  {
                val iterator = (payload as r0_2).n.iterator()
                if (iterator.hasNext()) {
                    iterator.next()!!
                    throw ClassCastException()
                }
            }
            4 ->  {
                val disposal = payload as QueryDisposal
                val channel = disposal.channel
                val queryId = disposal.queryId
                // Sends a DestroyQuery notification for this query id over the disposal's channel,
                // addressed with that channel's id.
                val destroyQuery = SearchOutgoingNotification.DestroyQuery(queryId)
                channel.bridge().outgoing.send(destroyQuery, channel.channelId)
            }
            5 ->  {
                val task = payload as g_2
                val channel = task.c as SearchChannel
                val iteratorId = task.b
                // Works like the query branch, but sends a DestroyIterator for the iterator id
                // held in b on the channel held in c.
                val destroyIterator = SearchOutgoingNotification.DestroyIterator(iteratorId)
                channel.bridge().outgoing.send(destroyIterator, channel.channelId)
            }
            6 ->  {
                (payload as CarouselLayoutManager).o0()
            }
            7 ->  {
                (payload as c_2).s(true)
            }
            8 ->  {
                val endIcon = payload as k_2
                // The popup's current showing state is passed to s and then stored in m, so m
                // matches what was last applied.
                val popupShowing = endIcon.h.isPopupShowing
                endIcon.s(popupShowing)
                endIcon.m = popupShowing
            }
            9 ->  {
                (payload as TextInputLayout).d_3.requestLayout()
            }
            10 ->  {
                (payload as e_2).m()
            }
            11 ->  {
                val holder = payload as n1_2
                (holder.b as Context).unregisterReceiver(holder.c as PlaybackReceiver)
            }
            12 ->  {
                val receiver = payload as PlaybackReceiver
                // Only a registered receiver calls updatePlayWhenReady on the player, with the
                // arguments 3 and false.
                if (receiver.state.registered) {
                    receiver.listener.player.updatePlayWhenReady(3, false)
                }
            }
            13 ->  {
                val player = payload as PlayerImpl
                val playerId = player.sessionState
                // A new audio session id is generated and stored on the session state before the
                // event that carries it is built.
                val sessionId: Int? = AudioManagers.get(player.context).generateAudioSessionId()
                playerId.audioSessionId = sessionId
                val event = EventTask(playerId, sessionId, 0)
                val events = playerId.events as HandlerEvents
                // The event is posted only while the looper thread of the events handler is alive.
                // Otherwise it is dropped.
                if (events.handler.looper.thread.isAlive) {
                    events.post(event)
                }
            }
            14 ->  {
                val message = payload as QueuedMessage
                try {
                    // Acquire and release the message lock before delivering it.
                    synchronized(message) {
                    }
                    // markDelivered(true) runs in finally, so the message is marked delivered even
                    // when handleMessage throws.
                    try {
                        message.target.handleMessage(message.type, message.content)
                    } finally {
                        message.markDelivered(true)
                    }
                } catch (e: PlaybackFailure) {
                    Logging.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e)
                    throw RuntimeException(e)
                }
            }
            15 ->  {
                val counter = payload as RefCounter
                // The decrement happens under the counter's own lock, so decrements from several
                // threads are not lost.
                synchronized(counter) {
                    counter.count--
                }
            }
            16 ->  {
                val queue = payload as WorkQueue
                var latch: CountDownLatch? = null
                // The head item is removed and processed under the queue lock. The latch is picked
                // up only when this call leaves the queue empty.
                synchronized(queue) {
                    queue.process(queue.items.remove())
                    if (queue.items.size <= 0) {
                        latch = queue.doneLatch
                    }
                }
                // The latch is counted down outside the lock. Example: with one item left, it is
                // processed, the size drops to 0, and doneLatch counts down once.
                latch?.countDown()
            }
            17 ->  {
                FrameScheduler.runPending(payload as FrameScheduler)
            }
            18 ->  {
                val collector = payload as AnalyticsCollector
                // Event 1028 is sent at the current event time before the listeners are released,
                // so it goes out while they are still held.
                collector.sendEvent(collector.currentEventTime(), 1028, EventCallback(19))
                collector.listeners.release()
            }
            19 ->  {
                val elapsedWhileFunctionCalled = payload as audio.AudioSink
                // At 300000 or more idle time, the renderer is flagged for reset and the idle time
                // restarts from zero. Below that, nothing changes.
                if (elapsedWhileFunctionCalled.idleTime >= 300000L) {
                    (elapsedWhileFunctionCalled.listener.owner as AudioRenderer).needsReset = true
                    elapsedWhileFunctionCalled.idleTime = 0L
                }
            }
            20 ->  {
                val activityRecreator = payload as Activity
                // An activity that is already finishing is left alone.
                if (activityRecreator.isFinishing) {
                    return
                }
                val mainHandler = ActivityRecreation.mainHandler
                val resultData = ActivityRecreation.requestRelaunch
                // From API 28, a plain recreate() is used.
                if (Build.VERSION.SDK_INT >= 28) {
                    activityRecreator.recreate()
                } else {
                    // On API 26 and 27 the reflective path also needs requestRelaunch. On every
                    // other version below 28 it needs only one of the performStop members. If the
                    // condition fails, control falls to the plain recreate() below.
                    if ((Build.VERSION.SDK_INT != 26 && Build.VERSION.SDK_INT != 27 || resultData != null) &&
                        (ActivityRecreation.performStop != null || ActivityRecreation.performStopLegacy != null)
                    ) {
                        try {
                            // The token and main-thread fields are read by reflection. If either
                            // is null, control falls to the plain recreate() below.
                            val resultDataObj = ActivityRecreation.tokenField.get(activityRecreator)
                            if (resultDataObj != null) {
                                val contextThemeWrapperObj = ActivityRecreation.mainThreadField.get(activityRecreator)
                                if (contextThemeWrapperObj != null) {
                                    val application = activityRecreator.application
                                    val lifecycleCallbacks = RecreationCallbacks(activityRecreator)
                                    // The callbacks are registered before the relaunch. A task
                                    // carrying the application and the callbacks is posted in
                                    // finally, so it is posted even if the relaunch throws.
                                    application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
                                    mainHandler.post(CallbackTask(2, lifecycleCallbacks, resultDataObj, false))
                                    try {
                                        if (Build.VERSION.SDK_INT == 26 || Build.VERSION.SDK_INT == 27) {
                                            // On API 26 and 27, requestRelaunch is called by
                                            // reflection on the main-thread object with the token
                                            // and fixed arguments, and recreate() is not called.
                                            resultData!!.invoke(contextThemeWrapperObj, resultDataObj, null, null, 0, false, null, null, false, false)
                                        } else {
                                            activityRecreator.recreate()
                                        }
                                    } finally {
                                        mainHandler.post(CallbackTask(3, application, lifecycleCallbacks, false))
                                    }
                                    // Returning here skips the plain recreate() below.
                                    return
                                }
                            }
                        } catch (e: Throwable) {
                            // Fall back to a plain recreate below.
                        }
                    }
                    // Reached when the conditions above fail, a field is null, or the reflective
                    // path threw.
                    activityRecreator.recreate()
                }
            }
            21 ->  {
                val pendingRunnable = payload as PendingRunnable
                val runnable = pendingRunnable.pending
                // The pending runnable is cleared only after it returns. If run() throws, pending
                // stays set.
                if (runnable != null) {
                    runnable.run()
                    pendingRunnable.pending = null
                }
            }
            22 ->  {
                Dispatcher.drain(payload as Dispatcher)
            }
            23 ->  {
                (payload as Cancellable?)?.cancel(null)
            }
            24 ->  {
                decrementCountdown()
            }
            25 ->  {
                val session = payload as TextInputSession
                val editor = session.bridge
                // pendingTask is cleared before the commands are read or the focus is checked.
                session.pendingTask = null
                val textInputMethodRequest = session.commands
                val view = session.view
                // When another focused view is a text editor, the queued commands are dropped and
                // have no effect.
                if (!view.isFocused) {
                    val focusedView = view.rootView.findFocus()
                    if (focusedView != null && focusedView.onCheckIsTextEditor()) {
                        textInputMethodRequest.clear()
                        return
                    }
                }
                // The commands are folded in order. Ordinal 0 sets both flags to true, and ordinal
                // 1 sets both to false. Ordinals 2 and 3 set result only while restart is not
                // false. Example: ordinals 1 then 2 leave both flags false, because the later
                // command is ignored.
                var restart: Boolean? = null
                var result: Boolean? = null
                val isSourceTextEditor = textInputMethodRequest.content
                val isSourceTextEditorLength = textInputMethodRequest.size
                for (i in 0 until isSourceTextEditorLength) {
                    val command = isSourceTextEditor[i] as InputCommand
                    when (command.ordinal) {
                        0 -> {
                            result = true
                            restart = result
                        }
                        1 -> {
                            result = false
                            restart = result
                        }
                        2, 3 -> {
                            if (restart != false) {
                                result = command == InputCommand.ShowKeyboard
                            }
                        }
                        else -> throw UnexpectedBranchException(0)
                    }
                }
                // The command list is cleared whether or not any flag was set.
                textInputMethodRequest.clear()
                // restartInput runs before the show or hide call when restart is true, and after
                // it when restart is false. When restart is null, restartInput is not called.
                if (restart == true) {
                    ((editor.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(editor.view as View)
                }
                // A null result means no command set it, so neither y() nor t() is called.
                if (result != null) {
                    if (result) {
                        ((editor.controller as w0_2).b as w0_2).y()
                    } else {
                        ((editor.controller as w0_2).b as w0_2).t()
                    }
                }
                if (restart == false) {
                    ((editor.inputMethodManager as LazyValue).value as InputMethodManager).restartInput(editor.view as View)
                }
            }
            26 ->  {
                val fragmentNavigationCoordinator = payload as w0_2
                (fragmentNavigationCoordinator.b as Navigator).update()
            }
            27 ->  {
                val menuHelpfulStrings = payload as SettleTask
                // posted is cleared before settling.
                menuHelpfulStrings.posted = false
                val closeIconView = menuHelpfulStrings.behavior as SideSheetBehavior<*>
                val dragHelper = closeIconView.i
                // While the drag helper is still settling, continueSettling is called again with
                // the same target. Otherwise, if h equals 2, r is called with the target state.
                if (dragHelper != null && dragHelper.settle()) {
                    menuHelpfulStrings.continueSettling(menuHelpfulStrings.targetState)
                } else if (closeIconView.h == 2) {
                    closeIconView.r(menuHelpfulStrings.targetState)
                }
            }
            28 ->  {
                val mapView = payload as VideoController
                // Each run invalidates the renderer once.
                mapView.renderer.invalidate()
            }
            else -> {
                (payload as FrameCounter).pending--
            }
        }
    }
}
