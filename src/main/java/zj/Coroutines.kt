package zj

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

// kotlin.coroutines under the obfuscated names the first commit uses.

/** Continuation. */
typealias c_2 = Continuation<Any?>

/** CoroutineContext. */
typealias h_2 = CoroutineContext

/** CoroutineContext.Element. */
typealias f_2 = CoroutineContext.Element

/** EmptyCoroutineContext. */
object i_2 {
    @JvmField
    val INSTANCE: CoroutineContext = EmptyCoroutineContext
}

/** CoroutineContext.plus(element). */
fun CoroutineContext.a0(element: CoroutineContext.Element): CoroutineContext = plus(element)
