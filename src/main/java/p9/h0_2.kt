package p9

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OutOfQuotaPolicy
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters

/** WorkManager's column converters (WorkTypeConverters) under the obfuscated names the first commit calls. */
object h0_2 {
    /** The content URI triggers stored in [bytes]. */
    @JvmStatic
    fun a(bytes: ByteArray): Set<Constraints.ContentUriTrigger> = WorkTypeConverters.byteArrayToSetOfTriggers(bytes)

    @JvmStatic
    fun b(value: Int): BackoffPolicy = WorkTypeConverters.intToBackoffPolicy(value)

    @JvmStatic
    fun c(value: Int): NetworkType = WorkTypeConverters.intToNetworkType(value)

    @JvmStatic
    fun d(value: Int): OutOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(value)

    @JvmStatic
    fun e(value: Int): WorkInfo.State = WorkTypeConverters.intToState(value)
}
