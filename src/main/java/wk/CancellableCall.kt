@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package wk

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CancellableContinuation

/**
 * The continuation that suspendCancellableCoroutine builds, as the decompiled code builds it by hand:
 * hands every call on to kotlinx.coroutines' own CancellableContinuationImpl.
 */
@OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
class CancellableCall<T> private constructor(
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
}

/** CancellableCall under the name other callers use. */
typealias CancellableContinuationImpl<T> = CancellableCall<T>
