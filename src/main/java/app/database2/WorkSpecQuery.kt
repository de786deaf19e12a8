/*
 * Implements a one-argument function whose behaviour is fixed by kind, with key as the single
 * value each branch uses. Both properties are set at construction, so one instance always runs the
 * same branch. Kinds 0–19, 26–28 and any value no other branch matches treat the input as a
 * SQLiteConnection: each prepares one statement, binds key, steps, and closes the statement in a
 * finally block, so it is released even when binding or reading throws. Kinds 20–25 instead treat
 * the input as a SemanticsPropertyReceiver and call c3.u0_2 functions on it. The return type
 * depends on kind, so callers must cast the result to match the kind they passed.
 */
package app.database2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.model.WorkSpec

// Runs one of several single-key statements or semantics updates, chosen by [kind].
class WorkSpecQuery(val key: String?, val kind: Int) :
    (Any?) -> Any? {
    /**
     * The input is cast to the type the chosen branch needs. A SQLiteConnection passed with kinds
     * 20–25, or a receiver passed with any other kind, throws ClassCastException before any work
     * is done.
     */
    override fun invoke(input: Any?): Any? {
        return when (kind) {
            // Deletes the note with this id. The step result is dropped and Unit returned, so the
            // caller cannot tell whether a row existed.
            0 -> {
                val _stmt = (input as SQLiteConnection).prepare("DELETE FROM notes WHERE noteId = ?")
                try {
                    // Parameter indexes are 1-based. A null key throws NullPointerException here,
                    // and the finally block still closes the statement; every SQL branch follows
                    // this pattern.
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Returns Boolean: true when at least one dependency row names key as its
            // prerequisite.
            1 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    // An aggregate without GROUP BY yields exactly one row, so the false fallback
                    // only covers a step that returns false. Example: three matching rows give
                    // COUNT(*)>0 = 1, which becomes true.
                    if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
                } finally {
                    _stmt.close()
                }
            }
            // Lists every work_spec_id that depends on key. No matches give an empty list, never
            // null.
            2 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // True when no prerequisite of work spec key has a state other than 2, including when
            // it has no prerequisites. Example: prerequisites in states 2 and 1 give a count of 1,
            // so 1=0 is 0 and the result is false.
            3 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
                } finally {
                    _stmt.close()
                }
            }
            // Returns Long?. Null covers both a missing key and a NULL long_value, so the caller
            // cannot tell these two cases apart.
            4 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT long_value FROM Preference where `key`=?")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0) else null
                } finally {
                    _stmt.close()
                }
            }
            // Removes the SystemIdInfo rows for this work spec id and returns Unit whether or not
            // any rows matched.
            5 -> {
                val _stmt = (input as SQLiteConnection).prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Lists the names attached to this work spec id. An empty list means it has no names.
            6 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT name FROM workname WHERE work_spec_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Clears the progress rows for this work spec id. It returns Unit and gives no count.
            7 -> {
                val _stmt = (input as SQLiteConnection).prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Maps at most one workspec row to a WorkSpec, or returns null when no row has this
            // id.
            8 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT * FROM workspec WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    // All column indexes are resolved by name through wo.a_2.A before step and
                    // then reused, so the reads below do not depend on the column order of SELECT
                    // *.
                    val _columnIndexOfId = wo.a_2.A(_stmt, "id")
                    val _columnIndexOfState = wo.a_2.A(_stmt, "state")
                    val _columnIndexOfWorkerClassName = wo.a_2.A(_stmt, "worker_class_name")
                    val _columnIndexOfInputMergerClassName = wo.a_2.A(_stmt, "input_merger_class_name")
                    val _columnIndexOfInput = wo.a_2.A(_stmt, "input")
                    val _columnIndexOfOutput = wo.a_2.A(_stmt, "output")
                    val _columnIndexOfInitialDelay = wo.a_2.A(_stmt, "initial_delay")
                    val _columnIndexOfIntervalDuration = wo.a_2.A(_stmt, "interval_duration")
                    val _columnIndexOfFlexDuration = wo.a_2.A(_stmt, "flex_duration")
                    val _columnIndexOfRunAttemptCount = wo.a_2.A(_stmt, "run_attempt_count")
                    val _columnIndexOfBackoffPolicy = wo.a_2.A(_stmt, "backoff_policy")
                    val _columnIndexOfBackoffDelayDuration = wo.a_2.A(_stmt, "backoff_delay_duration")
                    val _columnIndexOfLastEnqueueTime = wo.a_2.A(_stmt, "last_enqueue_time")
                    val _columnIndexOfMinimumRetentionDuration = wo.a_2.A(_stmt, "minimum_retention_duration")
                    val _columnIndexOfScheduleRequestedAt = wo.a_2.A(_stmt, "schedule_requested_at")
                    val _columnIndexOfRunInForeground = wo.a_2.A(_stmt, "run_in_foreground")
                    val _columnIndexOfOutOfQuotaPolicy = wo.a_2.A(_stmt, "out_of_quota_policy")
                    val _columnIndexOfPeriodCount = wo.a_2.A(_stmt, "period_count")
                    val _columnIndexOfGeneration = wo.a_2.A(_stmt, "generation")
                    val _columnIndexOfNextScheduleTimeOverride = wo.a_2.A(_stmt, "next_schedule_time_override")
                    val _columnIndexOfNextScheduleTimeOverrideGeneration =
                        wo.a_2.A(_stmt, "next_schedule_time_override_generation")
                    val _columnIndexOfStopReason = wo.a_2.A(_stmt, "stop_reason")
                    val _columnIndexOfRequiredNetworkType = wo.a_2.A(_stmt, "required_network_type")
                    val _columnIndexOfRequiresCharging = wo.a_2.A(_stmt, "requires_charging")
                    val _columnIndexOfRequiresDeviceIdle = wo.a_2.A(_stmt, "requires_device_idle")
                    val _columnIndexOfRequiresBatteryNotLow = wo.a_2.A(_stmt, "requires_battery_not_low")
                    val _columnIndexOfRequiresStorageNotLow = wo.a_2.A(_stmt, "requires_storage_not_low")
                    val _columnIndexOfTriggerContentUpdateDelay = wo.a_2.A(_stmt, "trigger_content_update_delay")
                    val _columnIndexOfTriggerMaxContentDelay = wo.a_2.A(_stmt, "trigger_max_content_delay")
                    val _columnIndexOfContentUriTriggers = wo.a_2.A(_stmt, "content_uri_triggers")
                    // Only the first row is read. If no row matches, the else branch returns null.
                    if (_stmt.step()) {
                        val _tmpId = _stmt.getText(_columnIndexOfId)
                        // The integer columns for state, backoff policy, out-of-quota policy and
                        // network type are read as Long and narrowed to Int before being passed to
                        // p9.h0_2 functions. Kinds 9 and 18 convert state with the same p9.h0_2.e
                        // call.
                        val _tmpState = p9.h0_2.e(_stmt.getLong(_columnIndexOfState).toInt())
                        val _tmpWorkerClassName = _stmt.getText(_columnIndexOfWorkerClassName)
                        val _tmpInputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName)
                        // The input and output blobs are decoded with Data.fromByteArray.
                        val _tmpInput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfInput))
                        val _tmpOutput = Data.fromByteArray(_stmt.getBlob(_columnIndexOfOutput))
                        val _tmpInitialDelay = _stmt.getLong(_columnIndexOfInitialDelay)
                        val _tmpIntervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration)
                        val _tmpFlexDuration = _stmt.getLong(_columnIndexOfFlexDuration)
                        // Long.toInt keeps only the low 32 bits. Values within Int range pass
                        // unchanged, but larger ones would wrap.
                        val _tmpRunAttemptCount = _stmt.getLong(_columnIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy = p9.h0_2.b(_stmt.getLong(_columnIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt)
                        // Flags stored as integers become Boolean by comparing with zero: 0 gives
                        // false, and 1 or any other non-zero value gives true.
                        val _tmpRunInForeground = _stmt.getLong(_columnIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy = p9.h0_2.d(_stmt.getLong(_columnIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount = _stmt.getLong(_columnIndexOfPeriodCount).toInt()
                        val _tmpGeneration = _stmt.getLong(_columnIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration =
                            _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason = _stmt.getLong(_columnIndexOfStopReason).toInt()
                        val _tmpRequiredNetworkType =
                            p9.h0_2.c(_stmt.getLong(_columnIndexOfRequiredNetworkType).toInt())
                        val _tmpRequiresCharging = _stmt.getLong(_columnIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle = _stmt.getLong(_columnIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow = _stmt.getLong(_columnIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow = _stmt.getLong(_columnIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay)
                        // The content_uri_triggers blob is converted by p9.h0_2.a before it joins
                        // the other constraint values.
                        val _tmpContentUriTriggers = p9.h0_2.a(_stmt.getBlob(_columnIndexOfContentUriTriggers))
                        // The eight requirement and trigger columns are grouped into one
                        // Constraints first, because WorkSpec takes them as a single argument. The
                        // arguments are positional, so their order must match the Constraints
                        // constructor.
                        val _tmpConstraints = Constraints(
                            _tmpRequiredNetworkType,
                            _tmpRequiresCharging,
                            _tmpRequiresDeviceIdle,
                            _tmpRequiresBatteryNotLow,
                            _tmpRequiresStorageNotLow,
                            _tmpTriggerContentUpdateDelay,
                            _tmpTriggerMaxContentDelay,
                            _tmpContentUriTriggers
                        )
                        // All arguments are positional. Swapping two of the same type, such as
                        // initial delay and interval duration, would still compile but would store
                        // each value in the wrong field.
                        WorkSpec(
                            _tmpId,
                            _tmpState,
                            _tmpWorkerClassName,
                            _tmpInputMergerClassName,
                            _tmpInput,
                            _tmpOutput,
                            _tmpInitialDelay,
                            _tmpIntervalDuration,
                            _tmpFlexDuration,
                            _tmpConstraints,
                            _tmpRunAttemptCount,
                            _tmpBackoffPolicy,
                            _tmpBackoffDelayDuration,
                            _tmpLastEnqueueTime,
                            _tmpMinimumRetentionDuration,
                            _tmpScheduleRequestedAt,
                            _tmpRunInForeground,
                            _tmpOutOfQuotaPolicy,
                            _tmpPeriodCount,
                            _tmpGeneration,
                            _tmpNextScheduleTimeOverride,
                            _tmpNextScheduleTimeOverrideGeneration,
                            _tmpStopReason
                        )
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Returns the converted state for this id, or null when no row exists.
            9 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT state FROM workspec WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step()) {
                        // A NULL state column is turned into null before conversion, so p9.h0_2.e
                        // only ever receives a real integer.
                        val _tmp: Int? = if (_stmt.isNull(0)) null else _stmt.getLong(0).toInt()
                        if (_tmp != null) p9.h0_2.e(_tmp) else null
                    } else {
                        null
                    }
                } finally {
                    _stmt.close()
                }
            }
            // Returns the ids of work specs filed under the name key whose state is not 2, 3 or 5.
            // An empty list means there are none.
            10 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // In an SQL UPDATE, every right-hand expression sees the row as it was before the
            // change. So the CASE tests the old state. Example: state 1 gives stop_reason 1 and
            // state 5; state 0 gives stop_reason -256 and state 5.
            11 -> {
                val connection = input as SQLiteConnection
                val _stmt = connection.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                    // Reads the connection's changed-row count for the UPDATE that just ran, so it
                    // must follow step. The count is 0 when no row has this id.
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }
            // Resets the attempt counter and returns the number of rows changed, for example 1
            // when the id exists.
            12 -> {
                val connection = input as SQLiteConnection
                val _stmt = connection.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }
            // Adds one to period_count. Example: 4 becomes 5. It returns Unit, so a missing id
            // goes unnoticed.
            13 -> {
                val _stmt = (input as SQLiteConnection).prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Collects the decoded output Data of each prerequisite of work spec key. The newline
            // and spaces inside the SQL text do not affect how SQLite parses it.
            14 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<Data>()
                    while (_stmt.step()) {
                        _result.add(Data.fromByteArray(_stmt.getBlob(0)))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Same as kind 10, but matches by tag through worktag instead of by name.
            15 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Adds one to run_attempt_count and returns the changed-row count. Example: a count of
            // 2 becomes 3, and the branch returns 1.
            16 -> {
                val connection = input as SQLiteConnection
                val _stmt = connection.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                    getTotalChangedRows(connection)
                } finally {
                    _stmt.close()
                }
            }
            // Deletes the workspec row with this id and returns Unit.
            17 -> {
                val _stmt = (input as SQLiteConnection).prepare("DELETE FROM workspec WHERE id=?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Pairs the id and converted state of each work spec filed under the name key. Unlike
            // kind 10, no state is excluded.
            18 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<WorkSpec.IdAndState>()
                    while (_stmt.step()) {
                        val _tmpId = _stmt.getText(0)
                        val _tmpState = p9.h0_2.e(_stmt.getLong(1).toInt())
                        _result.add(WorkSpec.IdAndState(_tmpId, _tmpState))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // DISTINCT ensures each tag appears once, even if worktag holds the same tag twice for
            // this work spec.
            19 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
                try {
                    _stmt.bindText(1, key!!)
                    val _result = ArrayList<String>()
                    while (_stmt.step()) {
                        _result.add(_stmt.getText(0))
                    }
                    _result
                } finally {
                    _stmt.close()
                }
            }
            // Semantics branches pass key on without the non-null assertion used by the SQL
            // branches, so a null key reaches c3.u0_2.h as is.
            20 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.h(receiver, key)
                Unit
            }
            // c3.u0_2.a is always called, and c3.u0_2.l only when key is not null.
            21 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.a(receiver)
                if (key != null) {
                    c3.u0_2.l(receiver, key)
                }
                Unit
            }
            // Kinds 22 and 23 make the same calls and differ only in the float passed to
            // c3.u0_2.n: 2.0f here and 1.0f in kind 23.
            22 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.h(receiver, key)
                c3.u0_2.n(receiver, 2.0f)
                Unit
            }
            23 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.h(receiver, key)
                c3.u0_2.n(receiver, 1.0f)
                Unit
            }
            // Makes the same single call as kind 20.
            24 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.h(receiver, key)
                Unit
            }
            // Unlike kind 21, key reaches c3.u0_2.l even when it is null.
            25 -> {
                val receiver = input as SemanticsPropertyReceiver
                c3.u0_2.l(receiver, key)
                Unit
            }
            // Returns false when no license row matches, so a missing license and an unregistered
            // one look the same to the caller.
            26 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT registered FROM licenses WHERE license_id = ?")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step()) _stmt.getLong(0).toInt() != 0 else false
                } finally {
                    _stmt.close()
                }
            }
            // Sets the registered flag that kind 26 reads. It returns Unit, so an unknown license
            // id is not reported.
            27 -> {
                val _stmt = (input as SQLiteConnection).prepare("UPDATE licenses SET registered = 1 WHERE license_id = ?")
                try {
                    _stmt.bindText(1, key!!)
                    _stmt.step()
                } finally {
                    _stmt.close()
                }
                Unit
            }
            // Returns right_copy as Int?, with null both for a missing license and a NULL column.
            28 -> {
                val _stmt = (input as SQLiteConnection).prepare("SELECT right_copy FROM licenses WHERE license_id = ?")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
                } finally {
                    _stmt.close()
                }
            }
            else -> {
                // Any unmatched kind, including negative values or values above 28, reads
                // right_print in the same way that kind 28 reads right_copy.
                val _stmt = (input as SQLiteConnection).prepare("SELECT right_print FROM licenses WHERE license_id = ?")
                try {
                    _stmt.bindText(1, key!!)
                    if (_stmt.step() && !_stmt.isNull(0)) _stmt.getLong(0).toInt() else null
                } finally {
                    _stmt.close()
                }
            }
        }
    }
}
