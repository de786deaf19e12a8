@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package wk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

/**
 * The continuation that suspendCancellableCoroutine builds, under the obfuscated name the decompiled
 * code builds it by hand with: hands every call on to kotlinx.coroutines' own CancellableContinuationImpl.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class h_2<T> private constructor(
    private val impl: kotlinx.coroutines.CancellableContinuationImpl<T>,
) : CancellableContinuation<T> by impl {

    constructor(resumeMode: Int, delegate: Continuation<T>) :
        this(kotlinx.coroutines.CancellableContinuationImpl(delegate, resumeMode))

    /** Ties the continuation to its parent job, so that cancelling the caller cancels the wait. */
    @OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
    override fun initCancellability() = impl.initCancellability()

    /** The value if it was already resumed, else COROUTINE_SUSPENDED; a failure is thrown. */
    fun getResult(): Any? = impl.getResult()

    /** initCancellability. */
    fun s() = initCancellability()

    /** getResult. */
    fun r(): Any? = getResult()

    /** invokeOnCancellation. */
    fun u(handler: (Throwable?) -> Unit) = invokeOnCancellation(handler)

    /** isActive. */
    fun w(): Boolean = isActive
}

/** The continuation under the names other callers use. */
typealias CancellableCall<T> = h_2<T>

typealias CancellableContinuationImpl<T> = h_2<T>
