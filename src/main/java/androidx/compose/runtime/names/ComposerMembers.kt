@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime.names

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.h2_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The obfuscated names under which the first commit's decompiled code calls the members of the Compose runtime's
// Composer. Each hands on to the member of the same behaviour.

/** startRestartGroup. */
fun Composer.d0(key: Int): Composer = startRestartGroup(key)

/** endRestartGroup. */
fun Composer.u(): h2_2? = endRestartGroup()?.let { h2_2(it) }

/** shouldExecute: whether the group runs; [flags] carries the caller's force bit, which this runtime does not pause on. */
@Suppress("UNUSED_PARAMETER")
fun Composer.S(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !skipping

/** inserting. */
val Composer.S: Boolean get() = inserting

/** The composite key hash, as the wide value the code hashes. */
val Composer.T: Long get() = compoundKeyHash.toLong()

/** skipToGroupEnd. */
fun Composer.V() = skipToGroupEnd()

/** skipping. */
fun Composer.E(): Boolean = skipping

/** defaultsInvalid. */
fun Composer.B(): Boolean = defaultsInvalid

/** startDefaults. */
fun Composer.X() = startDefaults()

/** endDefaults. */
fun Composer.r() = endDefaults()

/** rememberedValue. */
fun Composer.P(): Any? = rememberedValue()

/** updateRememberedValue. */
fun Composer.m0(value: Any?) = updateRememberedValue(value)

/** changed(Any?). */
fun Composer.f(value: Any?): Boolean = changed(value)

/** changedInstance. */
fun Composer.h(value: Any?): Boolean = changedInstance(value)

/** changed(Boolean). */
fun Composer.g(value: Boolean): Boolean = changed(value)

/** changed(Int). */
fun Composer.d(value: Int): Boolean = changed(value)

/** changed(Float). */
fun Composer.c(value: Float): Boolean = changed(value)

/** changed(Long). */
fun Composer.e(value: Long): Boolean = changed(value)

/** startReplaceGroup. */
fun Composer.b0(key: Int) = startReplaceGroup(key)

/** startReplaceableGroup. */
fun Composer.c0(key: Int) = startReplaceableGroup(key)

/** Ends the current group: a node's when [isNode], else a replace group. */
fun Composer.q(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()

/** startReusableNode. */
fun Composer.f0() = startReusableNode()

/** createNode. */
@Suppress("UNCHECKED_CAST")
fun Composer.k(factory: Function0<*>) = createNode(factory as () -> Any?)

/** useNode. */
fun Composer.p0() = useNode()

/** currentCompositionLocalMap. */
fun Composer.l(): CompositionLocalMap = currentCompositionLocalMap

/** consume. */
@Suppress("UNCHECKED_CAST")
fun Composer.j(local: CompositionLocal<*>): Any? = consume(local as CompositionLocal<Any?>)

/** withFrameNanos, called with the caller's continuation. */
@Suppress("UNCHECKED_CAST")
fun MonotonicFrameClock.V(onFrame: Function1<*, *>, continuation: Continuation<*>): Any? {
    val frame: suspend () -> Any? = { withFrameNanos(onFrame as (Long) -> Any?) }
    return frame.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
}


/** shouldExecute: whether the group runs; [flags] carries the caller's force bit, which this runtime does not pause on. */
@Suppress("UNUSED_PARAMETER")
fun Composer.shouldExecute(parametersChanged: Boolean, flags: Int): Boolean = parametersChanged || !skipping
