@file:OptIn(ExperimentalMaterial3Api::class)

package app.reader2

import androidx.compose.foundation.MutatePriority
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TooltipState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Material's tooltip state under the obfuscated name the first commit uses. */
typealias y6_2 = TooltipState

/** Whether the tooltip shows. */
fun TooltipState.b(): Boolean = isVisible

/** show(mutatePriority), called with the caller's continuation. */
@Suppress("UNCHECKED_CAST")
fun TooltipState.c(priority: MutatePriority, continuation: Continuation<*>): Any? {
    val show: suspend () -> Unit = { show(priority) }
    return show.startCoroutineUninterceptedOrReturn(continuation as Continuation<Unit>)
}

/** dismiss(). */
fun TooltipState.a() = dismiss()
