/*
 * Packs many unrelated no-argument callbacks into one class. It holds three untyped captures, b, c
 * and d, and a selector, a. invoke() casts the captures to the types the selected branch expects
 * and runs that branch, so a wrong mix of selector and captures fails with ClassCastException at
 * the first cast. Branches share no state beyond their captures. Many call one captured function
 * and then another, in that order, and return Unit; others return a computed string, list or
 * object.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import android.content.Context
import android.net.ConnectivityManager
import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.TelnetroAudioPlayerConfig
import com.telnetro.readingsystem.base.ReaderView
import com.evderio.reader.app.R
import app.reader2.i5_2
import app.reader2.b
import app.reader2.d
import app.reader2.q4_2
import app.reader2.r4_2
import app.reader2.y6_2
import java.util.UUID
import kotlin.jvm.internal.Ref
import androidx.compose.runtime.names.B
import androidx.compose.runtime.names.E
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k
import androidx.compose.runtime.names.l
import androidx.compose.runtime.names.q

// Zero-argument action whose behaviour is selected by [a].
class q(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : () -> Any? {

    /**
     * Fixes the selector at 0; extra is not stored.
     */
    constructor(b: w_2, c: j1.a_2, d: x2, extra: i1_2) : this(b, c, d, 0)

    override fun invoke(): Any? {
        when (a) {
            0 -> {
                val first = b as w_2
                val second = c as j1.a_2
                val third = d as x2

                // Every field of first and of its M object that is swapped here is restored in a
                // finally block, in reverse order, so the previous values return even when the
                // inner block throws.
                val c = first.M
                val oldWristState = c.b
                try {
                    c.b = second
                    val oldComposable = first.G
                    val oldWristPage = first.o
                    val oldNode = first.v
                    first.o = null
                    first.v = null
                    try {
                        first.G = third
                        val oldLocalSpanPx = c.e
                        try {
                            c.e = false
                            // always fails here
                            throw NullPointerException()
                        } finally {
                            c.e = oldLocalSpanPx
                        }
                    } finally {
                        first.G = oldComposable
                        first.o = oldWristPage
                        first.v = oldNode
                    }
                } finally {
                    c.b = oldWristState
                }
            }
            // Calls first with second and then third; selectors 3, 5 and 23 to 25 follow the same
            // call-then-callback order.
            1 -> {
                val first = b as pc.l1_2
                val second = c as oc.s_2
                val third = d as () -> Any?

                first(second)
                third()
                return Unit
            }
            2 -> {
                val first = b as Context
                val second = c as oc.s_2
                val third = d as () -> Any?

                val title = first.getString(R.string.annotation_share_title)
                // Passes the localized share title together with second.d to rh.i_2.a before third
                // runs; selector 4 does the same with second.b.
                rh.i_2.a(first, second.d, title)
                third()
                return Unit
            }
            3 -> {
                val first = b as (Any?) -> Any?
                val second = c as oc.s0_2
                val third = d as () -> Any?

                first(second.b)
                third()
                return Unit
            }
            4 -> {
                val first = b as Context
                val second = c as oc.s0_2
                val third = d as () -> Any?

                val title = first.getString(R.string.annotation_share_title)
                rh.i_2.a(first, second.b, title)
                third()
                return Unit
            }
            5 -> {
                val first = b as (Any?) -> Any?
                val second = c as oc.s_2
                val third = d as () -> Any?

                first(second.d)
                third()
                return Unit
            }
            6 -> {
                val first = b as qk.f_2<Number>
                val second = c as Context
                val third = d as g3_2

                // A non-positive total from first.c() skips the division and formats 0. Otherwise
                // l() = 50 and c() = 200 give 50 / 200 * 100 = 25f, which is passed with 0f and
                // 100f to ph.u_2.o and then converted to an Int.
                return if (first.c().toFloat() > 0F) {
                    second.getString(
                        R.string.reader_progress_percent,
                        ph.u_2.o(
                            third.l() / first.c().toFloat() * 100,
                            0f,
                            100f
                        ).toInt()
                    )
                } else second.getString(R.string.reader_progress_percent, 0)
            }
            7 -> {
                val first = b as d0.y_2
                val second = c as d0.i3_2
                val second1 = d as d0.u_2
                // requests is handled as a stack: the loop inspects and removes only its last
                // element.
                val requests = first.H
                // resume pending requests from the newest one while their bounds are absent or accepted by Q0
                while (true) {
                    val vector = requests.a
                    if (vector.c == 0) {
                        break
                    }
                    // A request whose bounds lambda returns null is resumed without calling Q0.
                    // The loop stops at the first non-null bounds for which Q0 returns false,
                    // leaving that request and all older ones pending.
                    val bounds = (vector.a[vector.c - 1] as d0.x_2).a.invoke() as a2.g_2?
                    if (bounds != null && !first.Q0(bounds, first.L)) {
                        break
                    }
                    val pending = requests.a
                    (pending.l(pending.c - 1) as d0.x_2).b.resumeWith(Result.success(Unit))
                }
                // J is cleared only when P0 yields non-null bounds for which Q0 also returns true;
                // otherwise it stays set.
                if (first.J) {
                    val availableDragData: a2.g_2? = first.P0()
                    if (availableDragData != null && first.Q0(
                            availableDragData,
                            first.L
                        )
                    ) {
                        first.J = false
                    }
                }
                // second.e is assigned last, after the pending requests have been resumed.
                second.e = d0.y_2.O0(first, second1)
                return Unit
            }
            8 -> {
                val first = b as q4_2
                val second = c as wk.w_2
                val third = d as q4_2
                // Calls wk.y_2.A only when first.d.d returns true for r4_2.Expanded; the branch
                // returns true in both cases.
                if (first.d.d.invoke(r4_2.Expanded) as Boolean) {
                    wk.y_2.A(second, null, null, f1.b2_2(third, null, 6), 3)
                }
                return true
            }
            9 -> {
                val first = b as Function2<Any?, oc.a_2, Any?>
                val second = c as oc.a_2
                val third = d as androidx.compose.runtime.MutableState<Any?>

                // Throws ClassCastException if the state's current value is not an a2.e_2. Its a
                // field is rewrapped in a new a2.e_2 before being passed with second, as in
                // selector 26.
                first(a2.e_2((third.value as a2.e_2).a), second)
                return Unit
            }
            10 -> {
                val first = b as y6_2
                val second = c as wk.w_2
                val third = d as androidx.compose.runtime.MutableState<Boolean>
                // The state is set to false only when A is called, so a false b() leaves it
                // unchanged.
                if (first.b()) {
                    wk.y_2.A(second, null, null, a1.w_2(first, null, 9), 3)
                    third.value = false
                }
                return Unit
            }
            11 -> {
                val first = b as l0_2<Any?>
                val second = c as j0.y_2
                val third = d as j0.c_2

                val value = first.value as j0.i_2
                val range = second.e.f.value as qk.l_2

                // The index map is built from the current range in second.e.f and the state's
                // current value, then passed with second and third to j0.k_2.
                val indexMap = androidx.compose.foundation.lazy.layout.j1_2(range, value)
                return j0.k_2(second, value, third, indexMap)
            }
            12 -> {
                val first = b as a_2?
                val second = c as c3_2
                val last = d as j1.o0_2
                // With a null first no adjustment is made; otherwise second.a receives
                // second.c(first) minus second.t.
                if (first != null) {
                    val firstItemVisibleCoordinate = second.c(first) - second.t
                    second.a(firstItemVisibleCoordinate)
                }

                val visibleItems: List<Any?> = ph.c_2.n(second, null, second.t, null)
                // When v0 yields null, firstVisibleItemIndex is null and extraItems are kept as
                // last.k returned them.
                val firstVisibleItemIndex = (wj.r_2.v0(visibleItems) as t1.a_2?)?.a

                var extraItems: List<Any?> = last.k(firstVisibleItemIndex)
                if (firstVisibleItemIndex != null && extraItems.isNotEmpty()) {
                    wj.r_2.l0(extraItems) as t1.a_2
                    // the final extra item is replaced by an entry keyed on the first visible index
                    extraItems = wj.r_2.B0(
                        wj.r_2.g0(extraItems, 1),
                        ph.u_2.C(t1.a_2(null, firstVisibleItemIndex))
                    )
                }

                // extraItems are passed before visibleItems, so they lead the combined list.
                val result = wj.r_2.B0(extraItems, visibleItems)

                return result
            }
            13 -> {
                val first = b as (Any?) -> Any?
                val second = c as i5_2
                val third = d as androidx.compose.runtime.MutableState<Boolean>

                first(second.d())
                third.value = false
                return Unit
            }
            14 -> {
                // Both state values and the third() result are read at invoke time, so l0.p sees
                // the latest values.
                val first = b as androidx.compose.runtime.MutableState<*>
                val second = c as androidx.compose.runtime.MutableState<*>
                val third = d as () -> Any?

                val value = first.value as kk.r_2
                val value1 = second.value as (Any?) -> Any?
                val intValue = (third() as Number).toInt()
                return l0.p(
                    value,
                    value1,
                    intValue
                )
            }
            15 -> {
                val first = b as Ref.BooleanRef
                val second = c as ConnectivityManager
                val third = d as l9.e_2
                // The flag guards the call because ConnectivityManager.unregisterNetworkCallback
                // throws IllegalArgumentException for a callback that is not registered.
                if (first.element) {
                    h9.z_2.e().a(l9.j_2.a, "NetworkRequestConstraintController unregister callback")
                    second.unregisterNetworkCallback(third)
                }
                return Unit
            }
            16 -> {
                val third = d as f6.b0_2
                // For b = 1 and c = 2 the message begins "Attempting to assign conflicting values
                // '1' and '2' to field '", followed by the name from third.a and a closing quote.
                return a4.g_2.s(
                    StringBuilder("Attempting to assign conflicting values '").append(b)
                        .append("' and '").append(c).append("' to field '"),
                    (third.a as jl.m_2).c,
                    '\''
                )
            }
            17 -> {
                val first = b as m0.f_2
                val second = c as u2.d2_2
                val third = d as d8.s_2
                val boundsProvider = m0.f_2.O0(first, second, third)
                val result: a2.g_2?
                if (boundsProvider != null) {
                    val bringIntoViewResponder = first.D
                    val size = bringIntoViewResponder.L
                    // A size equal to 0L is reported through g0.b_2.c before the bounds are
                    // computed.
                    if (r3.s_2.a(size, 0L)) {
                        g0.b_2.c("Expected BringIntoViewRequester to not be used before parents are placed.")
                    }
                    // flips the sign bit of both packed coordinates
                    result = boundsProvider.h(
                        bringIntoViewResponder.S0(boundsProvider, bringIntoViewResponder.L) xor -0x7FFFFFFF80000000L
                    )
                } else {
                    result = null
                }
                return result
            }
            18 -> {
                val first = b as p0.u1_2
                val second = c as f3.g_2
                val third = d as v2.r1_2
                // second.a must be an f3.q or the cast throws. Only the f3.p case calls third.a,
                // and an IllegalArgumentException from that call is discarded, so the branch still
                // returns Unit.
                when ((second.a as f3.q)) {
                    is f3.p -> {
                        try {
                            third.a((second.a as f3.p).a)
                        } catch (_: IllegalArgumentException) {
                        }
                    }
                    else -> return Unit
                }
                return Unit
            }
            19 -> {
                val first = b as wk.w_2
                val second = c as pc.q2_2
                val third = d as pc.e1_2

                wk.y_2.A(first, null, null, pc.k_2(second, third, null, 1), 3)
                return Unit
            }
            20 -> {
                val first = b as pc.l1_2
                val second = c as oc.s0_2
                val third = d as ReaderView

                // first receives the converted selection before the reader view's selection is
                // cleared.
                first(gc.n_2(second))
                third.clearContentSelection()
                return Unit
            }
            21 -> {
                val first = b as Function2<Any?, oc.s_2, Any?>
                val second = c as oc.s_2
                val third = d as androidx.compose.runtime.MutableState<Any?>

                // The state is cleared before first runs, so first already sees null.
                third.value = null
                first(fc.b_2(b2.h0_2.j, 0, ""), second)
                return Unit
            }
            22 -> {
                val first = b as q9.t_2
                val second = c as UUID
                val third = d as h9.l_2

                val workSpecId = second.toString()
                val logger = h9.z_2.e()
                val tag = q9.t_2.c
                logger.a(tag, "Updating progress for $second ($third)")

                val workDatabase = first.a
                // c() is called before the lookup and t() only after every step succeeds. h() runs
                // in finally on every path, including the missing-spec throw.
                workDatabase.c()
                try {
                    // A missing spec throws IllegalStateException, which the catch below logs and
                    // rethrows.
                    val workSpec = workDatabase.A().d(workSpecId)
                        ?: throw IllegalStateException(
                            "Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result."
                        )

                    // Progress is stored only for a RUNNING spec; any other state is logged and
                    // skipped, and t() is still reached.
                    if (workSpec.b == h9.l0_2.RUNNING) {
                        val progress = p9.q(workSpecId, third)
                        val progressDao = workDatabase.z()
                        k8.c0_2.T(progressDao.a, false, true, gg.i_2(29, progressDao, progress))
                    } else {
                        h9.z_2.e().h(
                            tag,
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state."
                        )
                    }
                    workDatabase.t()
                } catch (e: Throwable) {
                    h9.z_2.e().d(tag, "Error updating Worker progress", e)
                    throw e
                } finally {
                    workDatabase.h()
                }
                // Returns null rather than Unit after a successful update.
                return null
            }
            23 -> {
                val first = b as (Any?) -> Any?
                val second = c as qh.c0_2
                val third = d as () -> Any?

                first(second)
                third()
                return Unit
            }
            24 -> {
                val first = b as (Any?) -> Any?
                val second = c as bc.e1_2
                val third = d as () -> Any?

                first(second)
                third()
                return Unit
            }
            25 -> {
                val first = b as (Any?) -> Any?
                val second = c as qh.l0_2
                val third = d as () -> Any?

                first(second)
                third()
                return Unit
            }
            26 -> {
                val first = b as Function2<Any?, qh.c0_2, Any?>
                val second = c as qh.c0_2
                val third = d as androidx.compose.runtime.MutableState<Any?>

                first(a2.e_2((third.value as a2.e_2).a), second)
                return Unit
            }
            27 -> {
                val first = b as (Any?) -> Any?
                val second = c as () -> Any?
                val third = d as androidx.compose.runtime.MutableState<Any?>

                // Unlike selectors 9 and 26, first takes only the rewrapped value, and second runs
                // afterwards.
                first(a2.e_2((third.value as a2.e_2).a))
                second()
                return Unit
            }
        }
        // Reached for any selector without a branch above.
        return tp.s_2(
            b as Context,
            c as TelnetroAudioPlayerConfig,
            d as ResourceProvider
        )
    }
}
