/*
 * Implements many single-method callback interfaces in one object, each method casting target to
 * the one type it needs and acting on it. A method reached with a target of another type throws
 * ClassCastException. Only accept, invoke and g read kind to choose a branch; every other method
 * ignores it.
 */
package app.dispatch

import app.dispatch2.m0_2
import android.net.Uri
import androidx.compose.runtime.j1_2
import com.couchbase.lite.internal.fleece.impl.NativeFLArray
import com.couchbase.lite.internal.fleece.impl.NativeFLEncoder
import com.evderio.reader.MainActivity
import dm.g1_2
import java.io.IOException
import java.net.HttpURLConnection
import app.database2.i1_2
import app.database2.k1_2
import app.database2.q0_2
import ui.s0_2
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.d
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.h
import androidx.compose.runtime.names.k

// One callback object shared by several call sites; `kind` selects the behaviour
// and `target` is the captured value it works on.
class TaggedCallback(
    val target: Any?,
    val kind: Int,
) : a6.w_2, ib.a_2, am.a_2, ib.d_2, ib.b_2, ti.h_2,
    z5.j_2, `in`.u_2, l.b_2, i6.t_2, q4.h_2, o6.m_2,
    z5.f_2 {

    /**
     * source is dropped; only target and kind are kept.
     */
    constructor(source: e6.a_2?, target: Any?, kind: Int) : this(target, kind)

    /**
     * The Long is ignored and kind is fixed at 17, which matches no named constant, so accept
     * takes its else branch, invoke its cast-only branch, and g uses e.
     */
    constructor(source: e6.a_2?, target: Any?, ignored: Long) : this(target, 17)

    /**
     * target must be a j1_2 whose value is a one-argument function; value is passed straight to
     * it.
     */
    override fun a(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        ((target as j1_2<*>).value as kk.l_2<Any?, *>).invoke(value)
    }

    override fun accept(item: Any?) {
        when (kind) {
            // The removal from target.h happens while holding the lock on target.a.
            CONS_WEAK -> { target as ab.l_2; synchronized(target.a) { target.h.remove(item as m0_2) } }
            // The handle is passed on only while target.a is non-null; otherwise nothing happens.
            CONS_FREE -> { target as com.couchbase.lite.internal.fleece.l_2; if (target.a != null) NativeFLEncoder.h(item as Long) }
            CONS_RELEASE -> {
                target as com.couchbase.lite.internal.fleece.l_2
                val handle = item as Long
                // b is cleared under its own lock before the null check, so it is emptied even
                // when checkNotNull then throws IllegalStateException.
                synchronized(target.b) { target.b.clear() }
                checkNotNull(target.a)
                NativeFLEncoder.i(handle)
            }
            CONS_DRAWER -> { target as g1_2; (item as hb.h_2).b(hb.b_2(6, target.d, target.c)) }
            else -> { target as ui.z_2; target.a(item as q7.a_2) }
        }
    }

    override fun apply(value: Any?): Any? {
        target as NativeFLArray
        return NativeFLArray.g(value as Long)
    }

    override fun b(x: Any?): Int {
        target as androidx.media3.common.b_2
        x as i6.n_2
        val id = x.b
        // Any id other than target.n or the one derived from target gives 0; a match gives 1 only
        // when both x.c and x.d accept target.
        if (id != target.n && id != i6.u_2.b(target)) return 0
        return if (x.c(target, false) && x.d(target)) 1 else 0
    }

    /**
     * Makes one entry per index below mediaPeriodId.a, pairing index i with trackGroupArray[i], so
     * the array must be non-null and at least that long.
     */
    override fun c(periodIndex: Int, mediaPeriodId: w5.m0_2, trackGroupArray: IntArray?): s0_2 {
        target as o6.i_2
        val localTrackList = ui.c0_2.k()
        for (i in 0 until mediaPeriodId.a) {
            val it = o6.f_2(periodIndex, mediaPeriodId, i, target, trackGroupArray!![i])
            localTrackList.a(it)
        }
        return localTrackList.f()
    }

    override fun e(): Boolean {
        target as MainActivity
        // True only when the a of the state inside Q's model is a q0_2.
        val model = target.Q.value as i1_2
        return (model.c.a.value as k1_2).a is q0_2
    }

    @Throws(IOException::class)
    override fun f(uri: Uri): HttpURLConnection {
        target as String
        val client = am.b_2.INSTANCE
        // The header is set before the connection is returned, because setRequestProperty throws
        // once a connection has connected.
        return client.f(uri).apply { setRequestProperty("User-Agent", target) }
    }

    override fun g(timeUs: Long, data: z5.r_2?) {
        when (kind) {
            // Kind 0 uses t6.b_2.d and every other kind uses e; both get target's c.
            BINDER_DEATH -> t6.b_2.d(timeUs, data, (target as g0_2).c)
            else -> t6.b_2.e(timeUs, data, (target as g0_2).c)
        }
    }

    /**
     * The cast is nullable, so a null target returns null.
     */
    override fun get(): d6.j_2? { target as d6.j_2?; return target }

    fun h() {
        val observer = target as kk.p<*, *, *>
        synchronized(s1.o_2.c) {
            // Reading the old h and writing the new one both happen under the lock on s1.o_2.c.
            s1.o_2.h = wj.r_2.x0(s1.o_2.h as Iterable<*>, observer)
        }
    }

    override fun n(node: fn.q?, depth: Int) {
        target as StringBuilder
        // Only these three node types add text; null or any other node adds nothing, and depth is
        // not used.
        when (node) {
            is fn.e_2 -> target.append(node.wholeData)
            is fn.d_2 -> target.append(node.data)
            is fn.c_2 -> target.append(node.wholeText)
        }
    }

    override fun invoke(listener: Any?) {
        // Any kind without a branch only casts listener to e6.c_2, throwing if it is not one, and
        // does nothing else.
        when (kind) {
            INVOKE_LOOPER -> { target as w5.x_2; (listener as w5.f0_2).o(target) }
            INVOKE_RESOLVE -> { target as y5.c_2; (listener as w5.f0_2).m(target) }
            INVOKE_JITTER -> { target as d6.z_2; (listener as w5.f0_2).o(target.a.Y) }
            INVOKE_ENCODING -> { target as w5.z_2; (listener as w5.f0_2).e(target) }
            INVOKE_SELECTOR -> { target as w5.c0_2; (listener as e6.i_2).o = target }
            // Adds target.g and target.e to the listener's running y and z totals.
            INVOKE_ACCEL -> { target as d6.f_2; val stats = listener as e6.i_2; stats.y += target.g; stats.z += target.e }
            else -> listener as e6.c_2
        }
    }

    internal companion object {
        /**
         * accept reads the CONS_ values, invoke the INVOKE_ values and g only BINDER_DEATH, so
         * each method checks its own subset.
         */
        const val CONS_WEAK = 2
        const val CONS_FREE = 6
        const val CONS_RELEASE = 7
        const val CONS_DRAWER = 21
        const val INVOKE_LOOPER = 10
        const val INVOKE_RESOLVE = 11
        const val INVOKE_JITTER = 12
        const val INVOKE_ENCODING = 13
        const val INVOKE_SELECTOR = 15
        const val INVOKE_ACCEL = 16
        const val BINDER_DEATH = 0
    }
}
