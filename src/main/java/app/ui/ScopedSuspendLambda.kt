/*
 * Packs many coroutine bodies into one SuspendLambda subclass. The integer stateKind chooses which
 * body invokeSuspend runs against the captured target, and label records where a suspended body
 * picks up again. A caller uses an instance as a two-argument function: invoke asks create for a
 * fresh copy with the same target and kind, bound to the given continuation, then starts that copy
 * with a successful Unit result. Most bodies follow one shape: at label 0 they set label before a
 * suspending call and return COROUTINE_SUSPENDED if the callee suspends. On resumption, the
 * recorded label routes back to the code after that call.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import org.readium.r2.shared.util.Url
import v2.l3_2
import v2.v4_2
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.q
import mo.a

/**
 * Suspend lambda whose body is chosen by [stateKind]; [target] holds the captured value.
 */
internal class ScopedSuspendLambda(
    @JvmField val target: Any?,
    completion: Continuation<Any?>?,
    @JvmField val stateKind: Int
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    // Resume point of the state machine; for stateKind 19 it carries the value given to the constructor.
    @JvmField
    var label: Int = 0

    /**
     * Used for kind 19, which never suspends, so label is free to carry the index. The index is
     * assigned after the primary constructor runs, and create reads it back so that each copy
     * compares and applies the same index.
     */
    constructor(state: k0.y_2, index: Int, completion: Continuation<Any?>?) : this(state, completion, 19) {
        label = index
    }

    /**
     * Kind 0 wraps a plain function that takes a continuation. Case 0 of invokeSuspend calls that
     * function with this instance as the continuation.
     */
    constructor(block: (Continuation<Any?>) -> Any?, completion: Continuation<Any?>?) : this(block, completion, 0)

    /**
     * Builds a new instance for every launch so that label and local progress are never shared
     * between runs. The value argument is ignored, and only the target, the kind and the new
     * completion carry over. Any kind outside 0 through 28 is recreated as kind 29; for example,
     * an instance of kind 42 yields a copy of kind 29. Such copies, like kind 29 itself, run the
     * fallback branch of invokeSuspend.
     */
    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return when (stateKind) {
            // Goes through the secondary constructor so that the target is cast to the function
            // type that case 0 later invokes.
            0 -> ScopedSuspendLambda(target as (Continuation<Any?>) -> Any?, completion as Continuation<Any?>)
            1 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 1)
            2 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 2)
            3 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 3)
            4 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 4)
            5 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 5)
            6 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 6)
            7 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 7)
            8 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 8)
            9 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 9)
            10 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 10)
            11 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 11)
            12 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 12)
            13 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 13)
            14 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 14)
            15 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 15)
            16 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 16)
            17 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 17)
            18 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 18)
            // Passes the current label as the index, because the primary constructor would
            // otherwise reset it to 0 and change which index the copy applies.
            19 -> ScopedSuspendLambda(target as k0.y_2, label, completion as Continuation<Any?>)
            20 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 20)
            21 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 21)
            22 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 22)
            23 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 23)
            24 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 24)
            25 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 25)
            26 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 26)
            27 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 27)
            28 -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 28)
            else -> ScopedSuspendLambda(target, completion as Continuation<Any?>, 29)
        }
    }

    /**
     * The second argument must be a Continuation, or the cast fails with ClassCastException before
     * any body runs. The first argument only reaches create, which ignores it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val lambda = create(p1, p2 as Continuation<*>) as ScopedSuspendLambda
        // Kind 5 always reports suspension to the caller, whatever the copy's invokeSuspend
        // returns.
        if (stateKind == 5) {
            // This body only ever returns the suspension marker
            lambda.invokeSuspend(Result.success(Unit))
            return COROUTINE_SUSPENDED
        }
        // All other kinds pass through the body's own result, which is either COROUTINE_SUSPENDED
        // or the finished value.
        return lambda.invokeSuspend(Result.success(Unit))
    }

    /**
     * Runs one step of the body chosen by stateKind. In every branch that checks it,
     * result.getOrThrow() rethrows a failure delivered on resumption, so the exception surfaces at
     * the point of the suspended call. A label that no branch expects means resume came before
     * invoke, and this raises IllegalStateException.
     */
    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (stateKind) {
            0 -> {
                val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        // On the first run, the result is the Unit passed by invoke, so this only
                        // rethrows if a failure was given.
                        result.getOrThrow()
                        // The label is set before the call, so that a later resume lands in the
                        // label 1 branch instead of running the function a second time.
                        label = 1
                        if ((target as (Continuation<Any?>) -> Any?)(this) === coroutineSuspended) return coroutineSuspended
                    }
                    // The wrapped function has finished after suspending. Its value is discarded
                    // and the body completes with Unit.
                    1 -> {
                        result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Builds a spec from 0.0f, 400.0f, 0.5f and 1, then hands animationState, 0.0f, that
            // spec, true and the argument 8 to z.d_2.i, waiting on it as one suspending call.
            1 -> {
                val coroutineSuspended1 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val animationState = (target as y0.m_2).c
                    val animationSpec = z.d_2.q(0.0f, 400.0f, 0.5f, 1)
                    label = 1
                    if (z.d_2.i(
                            animationState,
                            0.0f,
                            animationSpec,
                            true,
                            null,
                            this,
                            8
                        ) === coroutineSuspended1
                    ) return coroutineSuspended1
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Reads a value from the target through u2.r_2.h with the key l3_2.s, then waits on
            // wk.y_2.l with that value.
            2 -> {
                val target2 = target as b0.a0_2
                val coroutineSuspended3 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val timeout = (u2.r_2.h(target2, l3_2.s) as v4_2).b()
                    label = 1
                    if (wk.y_2.l(timeout, this) === coroutineSuspended3) return coroutineSuspended3
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached both when wk.y_2.l returns at once and after it resumes, so the callback
                // Z runs exactly once per launch. It is skipped when Z is null.
                val callback = target2.Z
                if (callback != null) callback.invoke()
                return Unit
            }
            // Creates three fresh references per launch and shares them, together with the target,
            // through the al.j_2 collector. The body completes only when collection of the flow
            // from target2.D.a() ends.
            3 -> {
                val target2 = target as b0.b0_2
                val coroutineSuspended4 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val ref1 = kotlin.jvm.internal.m0_2()
                    val ref2 = kotlin.jvm.internal.m0_2()
                    val ref3 = kotlin.jvm.internal.m0_2()
                    val flow = target2.D.a()
                    val collector = al.j_2(ref1, ref2, ref3, target2, 1)
                    label = 1
                    if (flow.collect(collector, this) === coroutineSuspended4) return coroutineSuspended4
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls ph.c_2.m with the target and null, and finishes with Unit once that call
            // completes.
            4 -> {
                val coroutineSuspended5 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if (ph.c_2.m(target as b0.h0_2, null, this) === coroutineSuspended5) return coroutineSuspended5
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            5 -> {
                val target2 = target as b0.w0_2
                val coroutineSuspended6 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                // Set when resuming after the channel receive, which skips straight to the loop
                var resumedFromChannel = false
                // Label 1 means the channel wait just finished, so the first channel wait is
                // skipped. Label 2 means the V wait finished, so d() runs first and then the
                // channel is awaited again.
                when (label) {
                    0 -> {
                        result.getOrThrow()
                    }
                    1 -> {
                        result.getOrThrow()
                        resumedFromChannel = true
                    }
                    2 -> {
                        result.getOrThrow()
                        val state = target2.I
                        if (state != null) (state as b0.j1_2).d()
                    }
                    else -> {
                        error("call to 'resume' before 'invoke' with coroutine")
                    }
                }
                // This runs on a fresh start and after a label 2 resume. If N is null, the wait is
                // skipped and control goes straight to the loop.
                if (!resumedFromChannel) {
                    val channel = target2.N
                    if (channel != null) {
                        label = 1
                        if (channel.a(this) === coroutineSuspended6) return coroutineSuspended6
                    }
                }
                while (true) {
                    if (target2.I != null) {
                        val onFrame = LambdaGroup(5)
                        // Label 2 routes a resume into the branch that calls d(), which matches
                        // what the loop does below when V returns without suspending.
                        label = 2
                        if (androidx.compose.runtime.b_2.t(context)
                                .V(androidx.compose.runtime.g1_2(onFrame, 0), this) === coroutineSuspended6
                        ) break
                        val state = target2.I
                        if (state != null) (state as b0.j1_2).d()
                    }
                    val channel = target2.N
                    if (channel != null) {
                        // Label 1 makes a resume enter the loop directly, skipping the duplicate
                        // channel wait before the loop.
                        label = 1
                        if (channel.a(this) === coroutineSuspended6) break
                    }
                }
                return coroutineSuspended6
            }
            // Wraps the target in a ContextSuspendLambda of kind 4 and passes it with
            // dl.e_2.INSTANCE to wk.y_2.K, waiting until that call finishes.
            6 -> {
                val coroutineSuspended7 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val block = ContextSuspendLambda(target as bp.f_2, null, 4)
                    label = 1
                    if (wk.y_2.K(dl.e_2.INSTANCE, block, this) === coroutineSuspended7) return coroutineSuspended7
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Like kind 6 but with kind 5 and a bp.g_2 target. An Exception thrown while starting
            // the call, or delivered on resume, is caught and reported through vp.a_2 and
            // kp.h_2.z(), so the body still completes with Unit. Throwables that are not
            // Exceptions are not caught.
            7 -> {
                val coroutineSuspended8 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val owner = target as bp.g_2
                    try {
                        val block = ContextSuspendLambda(owner, null, 5)
                        label = 1
                        if (wk.y_2.K(dl.e_2.INSTANCE, block, this) === coroutineSuspended8) return coroutineSuspended8
                    } catch (exception: Exception) {
                        vp.a_2.a.javaClass
                        kp.h_2.z()
                    }
                } else if (label == 1) {
                    // The catch is needed here too, because a failure from the suspended call
                    // arrives through result rather than being thrown by the call itself.
                    try {
                        result.getOrThrow()
                    } catch (exception: Exception) {
                        vp.a_2.a.javaClass
                        kp.h_2.z()
                    }
                } else error("call to 'resume' before 'invoke' with coroutine")
                return Unit
            }
            // Unlike the Unit-returning kinds, this returns the value that h yields. If h returns
            // at once, that value is returned from this step. If h suspends, the value later
            // delivered on resume becomes the body's result.
            8 -> {
                val coroutineSuspended9 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val speedCutFlow = (target as bp.i_2).a
                    label = 1
                    val o = speedCutFlow.h(this)
                    return if (o === coroutineSuspended9) coroutineSuspended9 else o
                }
                if (label == 1) {
                    return result.getOrThrow()
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Same shape as kind 6, with ContextSuspendLambda kind 7 and a bp.f_2 target.
            9 -> {
                val coroutineSuspended10 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val block = ContextSuspendLambda(target as bp.f_2, null, 7)
                    label = 1
                    if (wk.y_2.K(dl.e_2.INSTANCE, block, this) === coroutineSuspended10) return coroutineSuspended10
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same shape as kind 6, with ContextSuspendLambda kind 8 and a bp.t_2 target.
            10 -> {
                val coroutineSuspended11 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val block = ContextSuspendLambda(target as bp.t_2, null, 8)
                    label = 1
                    if (wk.y_2.K(dl.e_2.INSTANCE, block, this) === coroutineSuspended11) return coroutineSuspended11
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Collects the flow reached through the target's j field, cast to vf.c_2, into an
            // a5.j0_2 collector of kind 2. The body ends when collection ends.
            11 -> {
                val target2 = target as cf.f_2
                val coroutineSuspended12 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if ((target2.j as vf.c_2).b.a.collect(
                            a5.j0_2(
                                target2,
                                2
                            ), this
                        ) === coroutineSuspended12
                    ) return coroutineSuspended12
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Casts the target's f field to yk.h_2 and waits on wk.y_2.k with a mo.a.b_2 value
            // built from it. The value obtained, whether returned at once or on resume, is the
            // body's result.
            12 -> {
                val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val channel = (target as d0.t1_2).f as yk.h_2
                    label = 1
                    val deferred = wk.y_2.k(a.b_2(channel, null, 17), this)
                    return if (deferred === coroutineSuspended) coroutineSuspended else deferred
                }
                if (label == 1) {
                    return result.getOrThrow()
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Before suspending, passes holder.f and a pd.e_2 built from the holder to wk.y_2.A,
            // ignores its return value and does not wait on it. Only the collection that follows
            // is awaited.
            13 -> {
                val target2 = target as dg.b_2
                val coroutineSuspended13 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val holder = target2.c.k
                    wk.y_2.A(holder.f, null, null, pd.e_2(holder, null, 1), 3)
                    val flow = (target2.b as qb.g_2).e()
                    // The flow from e() is wrapped by ge.b_2 with 8, passed through zk.n_2.k with
                    // LambdaGroup(26) and zk.n_2.b, then through zk.n_2.o with dl.e_2.INSTANCE.
                    // The final flow is collected into an a5.j0_2 of kind 3.
                    val distinctFlow = zk.n_2.o(zk.n_2.k(ge.b_2(flow, 8), LambdaGroup(26), zk.n_2.b), dl.e_2.INSTANCE)
                    val collector = a5.j0_2(target2, 3)
                    label = 1
                    if (distinctFlow.collect(collector, this) === coroutineSuspended13) return coroutineSuspended13
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Passes the target's e field and 0f to z.c_2.c, with 14 as the last argument, and
            // ends with Unit once that call completes.
            14 -> {
                val coroutineSuspended13 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val scrollState = (target as f1.u1_2).e
                    label = 1
                    if (z.c_2.c(scrollState, 0f, null, null, null, this, 14) === coroutineSuspended13) return coroutineSuspended13
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Same call as kind 14, but the target itself is the z.c_2 passed in.
            15 -> {
                val coroutineSuspended14 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if (z.c_2.c(target as z.c_2, 0.0f, null, null, null, this, 14) === coroutineSuspended14) return coroutineSuspended14
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Invokes the a5.x_2 target with this continuation and ignores whatever value it
            // produces.
            16 -> {
                val coroutineSuspended15 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if ((target as a5.x_2).invoke(this) === coroutineSuspended15) return coroutineSuspended15
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls a on the j3.c_2 target and ignores the value it produces.
            17 -> {
                val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if ((target as j3.c_2).a(this) === coroutineSuspended) return coroutineSuspended
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Waits on wk.y_2.l with 100L, then invokes the target as a Function0. The invocation
            // follows both the immediate and the resumed paths, so it runs once, after the wait.
            18 -> {
                val coroutineSuspended2 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if (wk.y_2.l(100L, this) === coroutineSuspended2) return coroutineSuspended2
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                (target as Function0<*>).invoke()
                return Unit
            }
            // Never suspends, and never calls getOrThrow more than once, because no label is
            // assigned. Here label is the index copied in by create.
            19 -> {
                result.getOrThrow()
                val target2 = target as k0.y_2
                val lazyListState = target2.d
                // The m reset runs only when a() differs from the index or b() is not 0. For
                // example, with index 3, a() returning 3 and b() returning 0 skip it, while a()
                // returning 5 triggers d() and clears m.b.
                if (lazyListState.a() != label || lazyListState.b() != 0) {
                    target2.m.d()
                    target2.m.b = null
                }
                // Applied whether or not the reset ran, and always with 0 as the second argument.
                lazyListState.c(label, 0)
                lazyListState.e = null
                val measureResult = target2.j
                // After the state is updated, k() is called on the j field when it is set.
                if (measureResult != null) (measureResult as u2.q0_2).k()
                return Unit
            }
            // Calls a on the k8.j_2 target and ends with Unit.
            20 -> {
                val coroutineSuspended3 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if ((target as k8.j_2).a(this) === coroutineSuspended3) return coroutineSuspended3
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Calls f on the k8.r0_2 target. Both the immediate path and the resumed path return
            // Unit explicitly.
            21 -> {
                val coroutineSuspended2 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    if ((target as k8.r0_2).f(this) === coroutineSuspended2) return coroutineSuspended2
                    return Unit
                }
                if (label == 1) {
                    result.getOrThrow()
                    return Unit
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Reads the current qc.b_2 from m before suspending, so the branch below acts once per
            // launch. When j is true, b is called with k only if k is non-null. When j is false, l
            // is invoked with ac.o_2.INSTANCE.
            22 -> {
                val target2 = target as kc.e_2
                val coroutineSuspended = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val screenState = target2.m.getValue() as qc.b_2
                    if (screenState.j) {
                        val imageBookName = screenState.k
                        if (imageBookName != null) target2.b(imageBookName)
                    } else {
                        target2.l.invoke(ac.o_2.INSTANCE)
                    }
                    // The wait with 500L comes after the action, so the body completes only after
                    // that wait returns.
                    label = 1
                    if (wk.y_2.l(500L, this) === coroutineSuspended) return coroutineSuspended
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Returns the value from b of the repository, whether it comes back at once or on
            // resume.
            23 -> {
                val coroutineSuspended16 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val repository = (target as ke.a_2).a
                    label = 1
                    val o = (repository as qb.g_2).b(this)
                    return if (o === coroutineSuspended16) coroutineSuspended16 else o
                }
                if (label == 1) {
                    return result.getOrThrow()
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Same as kind 23, but uses c of the repository.
            24 -> {
                val coroutineSuspended17 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val repository = (target as ke.b_2).a
                    label = 1
                    val o = (repository as qb.g_2).c(this)
                    return if (o === coroutineSuspended17) coroutineSuspended17 else o
                }
                if (label == 1) {
                    return result.getOrThrow()
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Calls n(false) on the target's f source. The value is only compared with the
            // suspension marker, and the body ends with Unit.
            25 -> {
                val book = target as lb.k0_2
                val coroutineSuspended18 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    val source = book.f
                    label = 1
                    val parseData = (source as hd.i_2).n(false, this)
                    if (parseData === coroutineSuspended18) return coroutineSuspended18
                } else if (label == 1) {
                    result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
            // Returns the value of q on the job target, passing through COROUTINE_SUSPENDED when q
            // suspends.
            26 -> {
                val job = target as wk.n_2
                val coroutineSuspended19 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                if (label == 0) {
                    result.getOrThrow()
                    label = 1
                    val o = job.q(this)
                    return if (o === coroutineSuspended19) coroutineSuspended19 else o
                }
                if (label == 1) {
                    return result.getOrThrow()
                }
                error("call to 'resume' before 'invoke' with coroutine")
            }
            // Looks up the target's Url through the target's b field. A null lookup throws jn.o1_2
            // before any suspension, so label stays 0.
            27 -> {
                val target2 = target as e6.b_2
                val url = target2.c as Url
                val coroutineSuspended20 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val o2: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val resource: ro.s_2? = (target2.b as ro.f_2).x(url) as yo.k_2?
                    if (resource == null) throw jn.o1_2(jn.x_2(url))
                    label = 1
                    // d(null) is awaited, and its value, given at once or on resume, lands in o2
                    // for the mapping below.
                    o2 = resource.d(null, this)
                    if (o2 === coroutineSuspended20) return coroutineSuspended20
                } else if (label == 1) {
                    o2 = result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                val resourceTry = o2
                // A mo.w_2 value is rebuilt from its a field through h0.k0_2.t. A mo.v_2 value is
                // replaced with a new mo.v_2 wrapping jn.o1_2(jn.z_2()), so the original failure
                // is dropped. Any other type throws NoWhenBranchMatchedException.
                val mappedTry = when (resourceTry) {
                    is mo.w_2 -> h0.k0_2.t(mo.x_2.Companion, resourceTry.a)
                    is mo.v_2 -> mo.v_2(jn.o1_2(jn.z_2()))
                    else -> throw NoWhenBranchMatchedException()
                }
                // The mapped value is not returned directly; it passes through l_2.H first.
                return android.support.v4.media.session.l_2.H(mappedTry)
            }
            // Same d(null) call as kind 27, but the target's a field is used directly with no
            // lookup and no null check.
            28 -> {
                val coroutineSuspended21 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                val o2: Any?
                if (label == 0) {
                    result.getOrThrow()
                    val resource: ro.s_2 = (target as f6.b0_2).a as yo.k_2
                    label = 1
                    o2 = resource.d(null, this)
                    if (o2 === coroutineSuspended21) return coroutineSuspended21
                } else if (label == 1) {
                    o2 = result.getOrThrow()
                } else {
                    error("call to 'resume' before 'invoke' with coroutine")
                }
                val resourceTry = o2
                // Unwraps a mo.w_2 to its a field, and turns mo.v_2 into a thrown jn.o1_2 with
                // jn.y_2.INSTANCE. The body therefore returns the inner value or throws.
                return when (resourceTry) {
                    is mo.w_2 -> resourceTry.a
                    is mo.v_2 -> throw jn.o1_2(jn.y_2.INSTANCE)
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            else -> {
                // Handles kind 29 and every other kind not listed above, since create maps those
                // to 29.
                val node = target as o2.m0_2
                val coroutineSuspended22 = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        val handler: PointerInputEventHandler = node.F
                        // Here the resume point is 2, not 1. The resume branch accepts both
                        // values, so either label finishes the body with Unit.
                        label = 2
                        if (handler.invoke(node, this) === coroutineSuspended22) return coroutineSuspended22
                    }
                    1, 2 -> {
                        result.getOrThrow()
                    }
                    else -> error("call to 'resume' before 'invoke' with coroutine")
                }
                return Unit
            }
        }
    }
}
