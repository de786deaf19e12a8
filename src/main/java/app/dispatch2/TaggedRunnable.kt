/*
 * Runs one of many deferred callbacks chosen by kind, casting owner and payload to the types that
 * case needs, so a single Runnable class can carry them all. Kinds 0 to 28 are matched explicitly,
 * and every other value falls through to the splash-exit case. Each run uses only its three
 * constructor values, and no state is shared between cases. A mismatch between kind and the
 * objects passed fails at the cast.
 */
package app.dispatch2

import analytics.MetricsReporter
import android.graphics.Typeface
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.os.Handler
import android.util.Log
import android.view.View
import audio.AudioEventDispatcher
import audio.AudioEventTask
import audio.AudioRenderer
import audio.AudioSinkListener
import audio.AudioTrackConfig
import bridge.BridgeChannel
import callback.BiCallback
import com.telnetro.nativebridge.message.NativeBridgeEnvelope
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.TelnetroReadingSystemView
import com.couchbase.lite.internal.core.C4ReplicatorStatus
import com.evderio.reader.app.R
import db.ClosedExecutorException
import db.ExecutionWarnings
import debug.MessageFormatter
import listener.token.ListenerToken
import app.reader.ui.SerialExecutor
import extractor.PositionMap
import extractor.UnseekablePositionMap
import fonts.FontCallback
import ids.JobId
import java.util.Arrays
import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException
import jobs.CompletionListener
import jobs.JobProcessor
import jobs.RunToken
import app.events.ChangeEvent
import observers.ValueObserver
import player.CompositeTimeline
import player.DecoderStats
import player.ListenerEvent
import player.MediaSourceEntry
import player.PlaybackSnapshot
import player.PlayerImpl
import scheduling.JobStopper
import signal.Completion
import source.HlsSampleStreamWrapper
import source.PeriodId
import splash.SplashExitListener
import splashview.SplashViewImpl
import state.StateHolder
import strictmode.PolicyViolation
import tasks.ResumableTask
import tasks.ResumableTaskImpl
import tasks.TaskDispatcher
import ui.DelegateBinder
import ui.DelegateState
import updates.PlaybackUpdate
import util.Checks
import util.DeviceInfo
import util.ValueSink

/**
 * Runs the callback selected by [kind] on [owner] with [payload].
 */
class TaggedRunnable(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (owner as AbstractReplicator).statusChanged(payload as C4ReplicatorStatus)
            1 -> (owner as Replicator).updateStatus(payload as C4ReplicatorStatus)
            2 -> {
                // A ChangeDispatchTask is built from the dispatcher and 0 and handed to the
                // payload's accept.
                val dispatcher = owner as CollectionChangeDispatcher
                (payload as ClassifierAccess).accept(ChangeDispatchTask(dispatcher, 0))
            }
            3 -> {
                // Kinds 3 and 15 both forward the change to the listener held by the token.
                val token = owner as ReplicatorChangeListenerToken
                val change = payload as ReplicatorChange
                token.listener.onChange(change)
            }
            4 -> {
                val outer = owner as SerialExecutor
                val command = payload as Runnable
                // scheduleNext runs in finally, so the executor moves on to its next task even
                // when the command throws. Kind 24 does the same with owner and payload swapped.
                try {
                    command.run()
                } finally {
                    outer.scheduleNext()
                }
            }
            5 -> {
                val monitor = owner as androidx.fragment.app.l_2
                val runnable = payload as androidx.fragment.app.d1
                monitor.a(runnable)
            }
            6 -> (owner as View).announceForAccessibility(payload as String)
            7 -> {
                val scheduledExecutor = owner as Executor
                val command = payload as Runnable
                // A closed executor is logged with the command and the executor, and the command
                // is dropped. Neither exception escapes run.
                try {
                    scheduledExecutor.execute(command)
                } catch (e: ClosedExecutorException) {
                    android.support.v4.media.session.l_2.Y(
                        LogDomain.DATABASE,
                        "Scheduled on closed executor: $command, $scheduledExecutor"
                    )
                } catch (e: RejectedExecutionException) {
                    // The rejection is logged only once.
                    if (!ExecutionWarnings.isReported()) {
                        android.support.v4.media.session.l_2.Z(LogDomain.DATABASE, "Execution rejected after delay: 0", e)
                        ExecutionWarnings.markReported()
                    }
                }
            }
            8 -> {
                val watcher = owner as com.google.android.material.datepicker.i_2
                val text = payload as String
                val textInputLayout = watcher.a
                val dateFormat = watcher.c
                val context = textInputLayout.context
                val invalidFormat = context.getString(R.string.mtrl_picker_invalid_format)
                val invalidFormatUse = context.getString(R.string.mtrl_picker_invalid_format_use)
                // Spaces in the typed text and in the example date are turned into non-breaking
                // spaces, so each of the three error lines keeps them together.
                val formattedUse: String = String.format(invalidFormatUse, text.replace(' ', '\u00a0'))
                val invalidFormatExample = context.getString(R.string.mtrl_picker_invalid_format_example)
                // The example shows today's date in the dateFormat held by the watcher.
                val today = Date(com.google.android.material.datepicker.i0_2.f().timeInMillis)
                val example = dateFormat.format(today).replace(' ', '\u00a0')
                textInputLayout.error =
                    invalidFormat + "\n" + formattedUse + "\n" + String.format(invalidFormatExample, example)
                watcher.a()
            }
            9 -> {
                val playerImpl = owner as PlayerImpl
                val update = payload as PlaybackUpdate
                // Each update carries the number of operations it acknowledges, and the snapshot
                // is applied only when the pending count reaches zero. Example: with 3 pending, an
                // update acking 2 leaves 1, so only its discontinuity, if any, is remembered. The
                // next update acking 1 brings the count to 0 and is applied.
                playerImpl.pendingOperationAcks -= update.operationAcks
                val pendingAcks = playerImpl.pendingOperationAcks
                // The discontinuity is recorded even while acks are pending, so a later update
                // that reaches zero still reports it, using the last reason seen.
                if (update.hasDiscontinuity) {
                    playerImpl.pendingDiscontinuityReason = update.discontinuityReason
                    playerImpl.pendingDiscontinuity = true
                }
                if (pendingAcks == 0) {
                    val newTimeline = (update.snapshot as PlaybackSnapshot).timeline
                    // Going from a non-empty timeline to an empty one resets the masked window
                    // index to -1 and the masked position to 0.
                    if (!playerImpl.playbackSnapshot.timeline.isEmpty() && newTimeline.isEmpty()) {
                        playerImpl.maskingWindowIndex = -1
                        playerImpl.maskingPositionMs = 0L
                    }
                    if (!newTimeline.isEmpty()) {
                        // A non-empty timeline must be a CompositeTimeline with exactly one child
                        // per media source. Each child is stored on the entry with the same index.
                        val timelines = Arrays.asList(*(newTimeline as CompositeTimeline).timelines)
                        Checks.checkState(timelines.size == playerImpl.mediaSources.size)
                        for (i in timelines.indices) {
                            (playerImpl.mediaSources[i] as MediaSourceEntry).timeline = timelines[i]
                        }
                    }
                    var positionDiscontinuity = true
                    var discontinuityPositionUs = -9223372036854775807L
                    if (playerImpl.pendingDiscontinuity) {
                        val newSnapshot = update.snapshot as PlaybackSnapshot
                        // No position discontinuity is reported when the new snapshot stays in the
                        // same period and its discontinuity start equals the current position.
                        if (newSnapshot.periodId == playerImpl.playbackSnapshot.periodId &&
                            newSnapshot.discontinuityStartUs == playerImpl.playbackSnapshot.positionUs
                        ) {
                            positionDiscontinuity = false
                        }
                        if (positionDiscontinuity) {
                            if (!newTimeline.isEmpty() && !newSnapshot.periodId.isAd()) {
                                val periodId: PeriodId = newSnapshot.periodId
                                val period = playerImpl.period
                                newTimeline.periodForUid(periodId.periodUid, period)
                                // Example: a discontinuityStartUs of 5000000 and a
                                // positionInWindowUs of 2000000 give 7000000. Ad periods and empty
                                // timelines use the start unchanged.
                                discontinuityPositionUs = newSnapshot.discontinuityStartUs + period.positionInWindowUs
                            } else {
                                discontinuityPositionUs = newSnapshot.discontinuityStartUs
                            }
                        }
                    } else {
                        // Without a pending discontinuity, the sentinel -9223372036854775807L is
                        // passed and no position discontinuity is reported.
                        discontinuityPositionUs = -9223372036854775807L
                        positionDiscontinuity = false
                    }
                    // Cleared only here, after all acks have arrived and just before the snapshot
                    // is applied.
                    playerImpl.pendingDiscontinuity = false
                    playerImpl.updatePlaybackSnapshot(
                        update.snapshot as PlaybackSnapshot,
                        1,
                        positionDiscontinuity,
                        playerImpl.pendingDiscontinuityReason,
                        discontinuityPositionUs
                    )
                }
            }
            // Kinds 10 to 14 each hand one metrics event to the matching MetricsReporter method.
            10 -> MetricsReporter.reportTrackChange(owner as MetricsReporter, payload as TrackChangeEvent)
            11 -> MetricsReporter.reportNetwork(owner as MetricsReporter, payload as NetworkEvent)
            12 -> MetricsReporter.reportPlaybackError(owner as MetricsReporter, payload as PlaybackErrorEvent)
            13 -> MetricsReporter.reportPlaybackMetrics(owner as MetricsReporter, payload as PlaybackMetrics)
            14 -> MetricsReporter.reportPlaybackState(owner as MetricsReporter, payload as PlaybackStateEvent)
            15 -> {
                val consumer = owner as ListenerToken
                val change = payload as ChangeEvent
                consumer.listener.handleChange(change)
            }
            16 -> {
                val job = owner as ResumableTask
                val taskDispatcher = payload as TaskDispatcher
                // The task is resumed on the given dispatcher with the shared Completion.INSTANCE.
                // owner must be a ResumableTaskImpl.
                val completion = Completion.INSTANCE
                (job as ResumableTaskImpl).resumeDirectly(taskDispatcher, completion)
            }
            17 -> {
                val multListener = owner as AudioEventDispatcher
                synchronized(payload as DecoderStats) {}
                val componentListener = multListener.listener
                val deviceDescription = DeviceInfo.description
                // The event time is taken from the period that the collector's tracker is reading.
                val collector = componentListener.player.analyticsCollector
                collector.sendEvent(
                    collector.eventTimeFor(collector.periodTracker.readingPeriod as PeriodId),
                    1013,
                    ListenerEvent(25)
                )
            }
            18 -> {
                val subHeader = owner as AudioSinkListener
                val emitter = payload as AudioTrackConfig
                val dispatcher = (subHeader.renderer as AudioRenderer).eventDispatcher
                // If the dispatcher has no handler, nothing is posted and the config is dropped.
                val fixedPost: Handler? = dispatcher.handler
                fixedPost?.post(AudioEventTask(dispatcher, emitter, 2))
            }
            19 -> {
                val listener = owner as DelegateBinder
                val runnable = payload as DelegateState
                // The registered callback passes both values it receives, together with the state
                // and the binder, to DelegateBinder.handle.
                listener.target.register(BiCallback { first, second ->
                    DelegateBinder.handle(runnable, listener, first, second)
                })
            }
            20 -> (owner as FontCallback).deliverTypeface(payload as Typeface)
            21 -> {
                val processor = owner as JobProcessor
                val jobId = payload as JobId
                // Listeners are called while processor.lock is held, and each is told the job
                // executed, with false.
                synchronized(processor.lock) {
                    for (listener in processor.listeners) {
                        (listener as CompletionListener).onExecuted(jobId, false)
                    }
                }
            }
            22 -> {
                val cellView = owner as JobStopper
                val changes = payload as RunToken
                cellView.launcher.stop(changes, 3)
            }
            23 -> {
                val message = owner as String
                val throwable = payload as PolicyViolation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $message", throwable)
                // After logging, the violation is rethrown, so run ends with it on whatever thread
                // is running this.
                throw throwable
            }
            24 -> {
                val task = owner as Runnable
                val serialExecutor = payload as SerialExecutor
                try {
                    task.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            // The payload is passed as is, null included.
            25 -> (owner as ValueSink).accept(payload)
            26 -> {
                val renderer = owner as HlsSampleStreamWrapper
                val dataDuration = payload as PositionMap
                // When metadataHeaders is set, the map is replaced by an unseekable one. The
                // duration is still read from the original map.
                renderer.positionMap =
                    if (renderer.metadataHeaders == null) dataDuration else UnseekablePositionMap(-9223372036854775807L)
                renderer.durationUs = dataDuration.duration()
                // The stream counts as live only when its length is not already known and the map
                // reports the sentinel duration -9223372036854775807L. In that case dataType
                // becomes 7, otherwise 1.
                val unknownLength = !renderer.lengthKnown && dataDuration.duration() == -9223372036854775807L
                renderer.isLive = unknownLength
                renderer.dataType = if (unknownLength) 7 else 1
                // A prepared wrapper reports the new source info to its listener. Otherwise
                // preparation is given a chance to finish.
                if (renderer.prepared) {
                    renderer.listener.onSourceInfoRefreshed(renderer.durationUs, dataDuration, unknownLength)
                } else {
                    renderer.maybeFinishPrepare()
                }
            }
            27 -> {
                val listeners = owner as List<*>
                val modelProperties = payload as StateHolder
                // value is read again for each observer, not once before the loop.
                for (listener in listeners) {
                    (listener as ValueObserver).onValue(modelProperties.value)
                }
            }
            28 -> {
                val envelope = owner as NativeBridgeEnvelope
                val readingSystemView = payload as TelnetroReadingSystemView
                val message: NativeBridgeMessage = envelope.data
                // The message is described and logged only when debugEnabled. Dispatch to the
                // channel happens either way.
                if (TelnetroReaderFramework.debugEnabled) {
                    Log.d("TelnetroWebViewConsole", "WebClient-to-Native " + MessageFormatter.describe(message))
                }
                val channel: BridgeChannel = readingSystemView.d
                channel.incoming.dispatch(envelope)
            }
            else -> {
                val splashScreenViewProvider = owner as org.readium.r2.shared.publication.w0_2
                val finalListener = payload as SplashExitListener
                (splashScreenViewProvider.b as SplashViewImpl).rootView().bringToFront()
                finalListener.notifyExit(splashScreenViewProvider)
            }
        }
    }
}
