/*
 * Sets the Java class name for these top-level members, which wait on WorkManager constraint
 * tracking for one work spec until its constraints report not met.
 */
@file:JvmName("ConstraintTrackingWorkerKt")

package app.work

import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach

val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

// Suspends until the first matching constraints state is emitted and returns its reason code.
suspend fun awaitWorkResult(tracker: WorkConstraintsTracker, spec: WorkSpec): Int {
    // Every emission is logged before the filter, including met states; first cancels tracking
    // once a not-met state arrives.
    val state = tracker.track(spec)
        .onEach { Logger.get().debug(TAG, "Constraints changed for $spec") }
        .filterIsInstance<ConstraintsState.ConstraintsNotMet>()
        .first()
    return state.reason
}
