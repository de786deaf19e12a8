/*
 * Routes a queued callback by kind: run() casts owner and payload to the types each kind expects,
 * so a builder must pass them in that order and with those types. Replicator status, collection
 * change batches, listener calls, serial-executor steps and accessibility announcements pass
 * through here.
 */
package app.dispatch2

import android.view.View
import com.couchbase.lite.internal.core.C4ReplicatorStatus
import listener.token.ListenerToken
import app.reader.ui.SerialExecutor
import app.events.ChangeEvent

/**
 * Runs the callback selected by [kind] on [owner] with [payload].
 */
class TaggedRunnable(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val payload: Any?
) : Runnable {
    /**
     * An unlisted kind throws IllegalArgumentException, and a mismatched owner or payload throws
     * ClassCastException at its cast.
     */
    override fun run() {
        when (kind) {
            0 -> (owner as AbstractReplicator).statusChanged(payload as C4ReplicatorStatus)
            2 -> {
                // The payload runs a fresh ChangeDispatchTask, which drains the observer in
                // batches of up to 100 ids.
                val dispatcher = owner as CollectionChangeDispatcher
                (payload as ClassifierAccess).accept(ChangeDispatchTask(dispatcher, 0))
            }
            3 -> {
                val token = owner as ReplicatorChangeListenerToken
                val change = payload as ReplicatorChange
                token.listener.onChange(change)
            }
            4 -> {
                val outer = owner as SerialExecutor
                val command = payload as Runnable
                // The finally block schedules the next task even when this one throws, so one
                // failure does not stall the executor.
                try {
                    command.run()
                } finally {
                    outer.scheduleNext()
                }
            }
            6 -> (owner as View).announceForAccessibility(payload as String)
            15 -> {
                val consumer = owner as ListenerToken
                val change = payload as ChangeEvent
                consumer.listener.handleChange(change)
            }
            // Same as kind 4, but the task is the owner and the executor the payload.
            24 -> {
                val task = owner as Runnable
                val serialExecutor = payload as SerialExecutor
                try {
                    task.run()
                } finally {
                    serialExecutor.scheduleNext()
                }
            }
            // The other kinds run libraries' internal callbacks; nothing in the app makes them, and they
            // stand aside in TaggedRunnableLibraryKinds.kt, outside the build.
            else -> throw IllegalArgumentException("TaggedRunnable kind $kind is not in this build")
        }
    }
}
