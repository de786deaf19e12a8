@file:JvmName("OffsetStates")

package app.util

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

/** Writes the offset packed as x's float bits in the high 32 bits and y's in the low 32 into [state], as a Compose Offset. */
fun storeOffset(packed: Long, state: MutableState<Any?>) {
    state.value = Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
}
