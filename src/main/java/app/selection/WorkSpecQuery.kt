/*
 * A function object whose work depends on kind, applied to an untyped value whose expected type
 * also depends on kind. Kind 0 draws into a DrawCache, kind 1 sets handle semantics on a receiver,
 * and any other kind reads WorkSpec rows from a SQL connection. sinceTime is used in every branch:
 * as the fill colour, as a HandleInfo argument, and as the lower bound on last_enqueue_time. The
 * caller has to pass a value of the matching type, because each branch starts with an unchecked
 * cast that throws ClassCastException on a mismatch.
 */
package app.selection

import app.net.RequiredNetworkRequest
import app.sync2.WorkSpec
import app.sync2.WorkSpecHelpers
import app.util.CursorUtil
import app.work.BackoffPolicy
import app.work.NetworkType
import app.work.OutOfQuotaPolicy
import app.work.WorkInfo
import drawing.DrawCache
import graphics.Fill
import graphics.FillFactory
import handles.HandleAnchor
import handles.HandleInfo
import handles.HandleSemantics
import semantics.SemanticsReceiver
import sqlite.SqlConnection

/** 按 [kind] 执行对应操作；kind 为其他值时查询 last_enqueue_time 不早于 [sinceTime] 的 WorkSpec，按该时间降序返回列表。 */
class WorkSpecQuery(val sinceTime: Long, val kind: Int) : (Any?) -> Any? {

    /**
     * Branch 0 returns whatever drawWith returns, branch 1 returns Unit, and the last branch
     * returns the filled ArrayList.
     */
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            val drawCache = value as DrawCache
            // The packed size holds a float in its high 32 bits, and that float is halved. With
            // 200f stored there, halfWidth becomes 100f.
            val halfWidth = Float.fromBits((drawCache.context.size() shr 32).toInt()) / 2.0f
            // The same halfWidth goes to the path builder and to the draw call, so the two always
            // use matching sizes.
            val path = android.support.v4.media.session.l_2.y(drawCache, halfWidth)
            // sinceTime is passed as the colour argument of the solid fill.
            val fill = FillFactory.solidColor(Fill.Companion, sinceTime)
            drawCache.drawWith(androidx.compose.foundation.lazy.layout.y0_2(halfWidth, path, fill, 2))
        }
        1 -> {
            val receiver = value as SemanticsReceiver
            val key = HandleSemantics.key
            val handle = DataSourceId.Cursor
            val anchor = HandleAnchor.Middle
            // Only sinceTime differs between instances here; the handle, the Middle anchor and the
            // true flag are fixed.
            receiver.set(key, HandleInfo(handle, sinceTime, anchor, true))
            Unit
        }
        else -> {
            // The bare cast smart-casts value to SqlConnection for the rest of this branch, which
            // is why prepare can be called on it directly below.
            value as SqlConnection
            ArrayList<WorkSpec>().apply {
                // Rows come back only if their stored state code is 2, 3 or 5 and their
                // last_enqueue_time is at least sinceTime, newest first. With sinceTime 1000, a
                // row at 1000 is kept and a row at 999 is not.
                val c = value.prepare("SELECT * FROM workspec WHERE last_enqueue_time >= ? AND state IN (2, 3, 5) ORDER BY last_enqueue_time DESC")
                // The finally block closes the statement on every exit path, including an
                // exception from a column lookup, a blob conversion or a helper converter.
                try {
                    // Bind indexes start at 1, so index 1 fills the only placeholder in the query.
                    c.bindLong(1, sinceTime)
                    // Every column position is looked up by name once, before the loop, so each
                    // row is read with plain indexes and the order of columns returned by SELECT *
                    // does not matter.
                    val _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(c, "id")
                    val _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(c, "state")
                    val _cursorIndexOfWorkerClassName = CursorUtil.getColumnIndexOrThrow(c, "worker_class_name")
                    val _cursorIndexOfInputMergerClassName = CursorUtil.getColumnIndexOrThrow(c, "input_merger_class_name")
                    val _cursorIndexOfInput = CursorUtil.getColumnIndexOrThrow(c, "input")
                    val _cursorIndexOfOutput = CursorUtil.getColumnIndexOrThrow(c, "output")
                    val _cursorIndexOfInitialDelay = CursorUtil.getColumnIndexOrThrow(c, "initial_delay")
                    val _cursorIndexOfIntervalDuration = CursorUtil.getColumnIndexOrThrow(c, "interval_duration")
                    val _cursorIndexOfFlexDuration = CursorUtil.getColumnIndexOrThrow(c, "flex_duration")
                    val _cursorIndexOfRunAttemptCount = CursorUtil.getColumnIndexOrThrow(c, "run_attempt_count")
                    val _cursorIndexOfBackoffPolicy = CursorUtil.getColumnIndexOrThrow(c, "backoff_policy")
                    val _cursorIndexOfBackoffDelayDuration = CursorUtil.getColumnIndexOrThrow(c, "backoff_delay_duration")
                    val _cursorIndexOfLastEnqueueTime = CursorUtil.getColumnIndexOrThrow(c, "last_enqueue_time")
                    val _cursorIndexOfMinimumRetentionDuration = CursorUtil.getColumnIndexOrThrow(c, "minimum_retention_duration")
                    val _cursorIndexOfScheduleRequestedAt = CursorUtil.getColumnIndexOrThrow(c, "schedule_requested_at")
                    val _cursorIndexOfRunInForeground = CursorUtil.getColumnIndexOrThrow(c, "run_in_foreground")
                    val _cursorIndexOfOutOfQuotaPolicy = CursorUtil.getColumnIndexOrThrow(c, "out_of_quota_policy")
                    val _cursorIndexOfPeriodCount = CursorUtil.getColumnIndexOrThrow(c, "period_count")
                    val _cursorIndexOfGeneration = CursorUtil.getColumnIndexOrThrow(c, "generation")
                    val _cursorIndexOfNextScheduleTimeOverride = CursorUtil.getColumnIndexOrThrow(c, "next_schedule_time_override")
                    val _cursorIndexOfNextScheduleTimeOverrideGeneration = CursorUtil.getColumnIndexOrThrow(c, "next_schedule_time_override_generation")
                    val _cursorIndexOfStopReason = CursorUtil.getColumnIndexOrThrow(c, "stop_reason")
                    val _cursorIndexOfTraceTag = CursorUtil.getColumnIndexOrThrow(c, "trace_tag")
                    val _cursorIndexOfBackoffOnSystemInterruptions = CursorUtil.getColumnIndexOrThrow(c, "backoff_on_system_interruptions")
                    val _cursorIndexOfRequiredNetworkType = CursorUtil.getColumnIndexOrThrow(c, "required_network_type")
                    val _cursorIndexOfRequiredNetworkRequest = CursorUtil.getColumnIndexOrThrow(c, "required_network_request")
                    val _cursorIndexOfRequiresCharging = CursorUtil.getColumnIndexOrThrow(c, "requires_charging")
                    val _cursorIndexOfRequiresDeviceIdle = CursorUtil.getColumnIndexOrThrow(c, "requires_device_idle")
                    val _cursorIndexOfRequiresBatteryNotLow = CursorUtil.getColumnIndexOrThrow(c, "requires_battery_not_low")
                    val _cursorIndexOfRequiresStorageNotLow = CursorUtil.getColumnIndexOrThrow(c, "requires_storage_not_low")
                    val _cursorIndexOfTriggerContentUpdateDelay = CursorUtil.getColumnIndexOrThrow(c, "trigger_content_update_delay")
                    val _cursorIndexOfTriggerMaxContentDelay = CursorUtil.getColumnIndexOrThrow(c, "trigger_max_content_delay")
                    val _cursorIndexOfContentUriTriggers = CursorUtil.getColumnIndexOrThrow(c, "content_uri_triggers")
                    // Each step that returns true yields one row, which becomes one appended
                    // WorkSpec. A query that matches nothing leaves the list empty, and the empty
                    // list is returned.
                    while (c.step()) {
                        val _tmpId: String
                        _tmpId = c.getText(_cursorIndexOfId)
                        val _tmpState: WorkInfo.State
                        // Enum-like columns are stored as integers, read as Long, narrowed to Int,
                        // and turned into enum values by WorkSpecHelpers converters.
                        _tmpState = WorkSpecHelpers.intToState(c.getLong(_cursorIndexOfState).toInt())
                        val _tmpWorkerClassName: String
                        _tmpWorkerClassName = c.getText(_cursorIndexOfWorkerClassName)
                        val _tmpInputMergerClassName: String?
                        _tmpInputMergerClassName = c.getText(_cursorIndexOfInputMergerClassName)
                        val _tmp: ByteArray
                        _tmp = c.getBlob(_cursorIndexOfInput)
                        val _tmpInput: app.work.Data
                        // The input and output payloads are stored as blobs and rebuilt with
                        // Data.fromByteArray.
                        _tmpInput = app.work.Data.fromByteArray(_tmp)
                        val _tmp_1: ByteArray
                        _tmp_1 = c.getBlob(_cursorIndexOfOutput)
                        val _tmpOutput: app.work.Data
                        _tmpOutput = app.work.Data.fromByteArray(_tmp_1)
                        val _tmpInitialDelay: Long
                        _tmpInitialDelay = c.getLong(_cursorIndexOfInitialDelay)
                        val _tmpIntervalDuration: Long
                        _tmpIntervalDuration = c.getLong(_cursorIndexOfIntervalDuration)
                        val _tmpFlexDuration: Long
                        _tmpFlexDuration = c.getLong(_cursorIndexOfFlexDuration)
                        val _tmpRunAttemptCount: Int
                        // toInt keeps only the low 32 bits, so a stored count above Int.MAX_VALUE
                        // would wrap to a negative Int. The same narrowing applies to
                        // period_count, generation and stop_reason.
                        _tmpRunAttemptCount = c.getLong(_cursorIndexOfRunAttemptCount).toInt()
                        val _tmpBackoffPolicy: BackoffPolicy
                        _tmpBackoffPolicy = WorkSpecHelpers.intToBackoffPolicy(c.getLong(_cursorIndexOfBackoffPolicy).toInt())
                        val _tmpBackoffDelayDuration: Long
                        _tmpBackoffDelayDuration = c.getLong(_cursorIndexOfBackoffDelayDuration)
                        val _tmpLastEnqueueTime: Long
                        _tmpLastEnqueueTime = c.getLong(_cursorIndexOfLastEnqueueTime)
                        val _tmpMinimumRetentionDuration: Long
                        _tmpMinimumRetentionDuration = c.getLong(_cursorIndexOfMinimumRetentionDuration)
                        val _tmpScheduleRequestedAt: Long
                        _tmpScheduleRequestedAt = c.getLong(_cursorIndexOfScheduleRequestedAt)
                        val _tmpRunInForeground: Boolean
                        // Flags are stored as integers and any nonzero value reads as true, so
                        // both 1 and 2 give true and only 0 gives false.
                        _tmpRunInForeground = c.getLong(_cursorIndexOfRunInForeground).toInt() != 0
                        val _tmpOutOfQuotaPolicy: OutOfQuotaPolicy
                        _tmpOutOfQuotaPolicy = WorkSpecHelpers.intToOutOfQuotaPolicy(c.getLong(_cursorIndexOfOutOfQuotaPolicy).toInt())
                        val _tmpPeriodCount: Int
                        _tmpPeriodCount = c.getLong(_cursorIndexOfPeriodCount).toInt()
                        val _tmpGeneration: Int
                        _tmpGeneration = c.getLong(_cursorIndexOfGeneration).toInt()
                        val _tmpNextScheduleTimeOverride: Long
                        _tmpNextScheduleTimeOverride = c.getLong(_cursorIndexOfNextScheduleTimeOverride)
                        val _tmpNextScheduleTimeOverrideGeneration: Int
                        _tmpNextScheduleTimeOverrideGeneration = c.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration).toInt()
                        val _tmpStopReason: Int
                        _tmpStopReason = c.getLong(_cursorIndexOfStopReason).toInt()
                        val _tmpTraceTag: String?
                        if (c.isNull(_cursorIndexOfTraceTag)) {
                            _tmpTraceTag = null
                        } else {
                            _tmpTraceTag = c.getText(_cursorIndexOfTraceTag)
                        }
                        val _tmp_2: Int?
                        if (c.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                            _tmp_2 = null
                        } else {
                            _tmp_2 = c.getLong(_cursorIndexOfBackoffOnSystemInterruptions).toInt()
                        }
                        val _tmpBackoffOnSystemInterruptions: Boolean?
                        _tmpBackoffOnSystemInterruptions = _tmp_2?.let { it != 0 }
                        val _tmpRequiredNetworkType: NetworkType
                        // required_network_type is stored as an integer code and converted to
                        // NetworkType by the helper.
                        _tmpRequiredNetworkType = WorkSpecHelpers.intToNetworkType(c.getLong(_cursorIndexOfRequiredNetworkType).toInt())
                        val _tmp_3: ByteArray
                        _tmp_3 = c.getBlob(_cursorIndexOfRequiredNetworkRequest)
                        val _tmpRequiredNetworkRequest: RequiredNetworkRequest
                        // The network request is stored as a blob and decoded by
                        // WorkSpecHelpers.toNetworkRequest before it goes into Constraints.
                        _tmpRequiredNetworkRequest = WorkSpecHelpers.toNetworkRequest(_tmp_3)
                        val _tmpRequiresCharging: Boolean
                        _tmpRequiresCharging = c.getLong(_cursorIndexOfRequiresCharging).toInt() != 0
                        val _tmpRequiresDeviceIdle: Boolean
                        _tmpRequiresDeviceIdle = c.getLong(_cursorIndexOfRequiresDeviceIdle).toInt() != 0
                        val _tmpRequiresBatteryNotLow: Boolean
                        _tmpRequiresBatteryNotLow = c.getLong(_cursorIndexOfRequiresBatteryNotLow).toInt() != 0
                        val _tmpRequiresStorageNotLow: Boolean
                        _tmpRequiresStorageNotLow = c.getLong(_cursorIndexOfRequiresStorageNotLow).toInt() != 0
                        val _tmpTriggerContentUpdateDelay: Long
                        _tmpTriggerContentUpdateDelay = c.getLong(_cursorIndexOfTriggerContentUpdateDelay)
                        val _tmpTriggerMaxContentDelay: Long
                        _tmpTriggerMaxContentDelay = c.getLong(_cursorIndexOfTriggerMaxContentDelay)
                        val _tmp_4: ByteArray
                        _tmp_4 = c.getBlob(_cursorIndexOfContentUriTriggers)
                        // The content URI triggers are also stored as a blob, decoded by a
                        // WorkSpecHelpers converter.
                        val _tmpContentUriTriggers = WorkSpecHelpers.toContentUriTriggers(_tmp_4)
                        val _tmpConstraints: app.work.Constraints
                        // Nine constraint columns are gathered into one Constraints object, and
                        // the WorkSpec takes that object instead of separate constraint fields.
                        _tmpConstraints = app.work.Constraints(_tmpRequiredNetworkRequest, _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle, _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow, _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay, _tmpContentUriTriggers)
                        // Named arguments tie each local to its WorkSpec parameter. Rows are
                        // appended in the order the query returns them, so the list stays sorted
                        // by last_enqueue_time, newest first.
                        add(
                            WorkSpec(id = _tmpId, state = _tmpState, workerClassName = _tmpWorkerClassName, inputMergerClassName = _tmpInputMergerClassName, input = _tmpInput, output = _tmpOutput, initialDelay = _tmpInitialDelay, intervalDuration = _tmpIntervalDuration, flexDuration = _tmpFlexDuration, constraints = _tmpConstraints, runAttemptCount = _tmpRunAttemptCount, backoffPolicy = _tmpBackoffPolicy, backoffDelayDuration = _tmpBackoffDelayDuration, lastEnqueueTime = _tmpLastEnqueueTime, minimumRetentionDuration = _tmpMinimumRetentionDuration, scheduleRequestedAt = _tmpScheduleRequestedAt, runInForeground = _tmpRunInForeground, outOfQuotaPolicy = _tmpOutOfQuotaPolicy, periodCount = _tmpPeriodCount, generation = _tmpGeneration, nextScheduleTimeOverride = _tmpNextScheduleTimeOverride, nextScheduleTimeOverrideGeneration = _tmpNextScheduleTimeOverrideGeneration, stopReason = _tmpStopReason, traceTag = _tmpTraceTag, backoffOnSystemInterruptions = _tmpBackoffOnSystemInterruptions)
                        )
                    }
                } finally {
                    // If the loop throws, the statement is still closed, the exception propagates,
                    // and the partly built list is never returned.
                    c.close()
                }
            }
        }
    }
}
