/*
 * Acts both as a one-argument callback, whose body is chosen by kind a, and as an OkHttp Callback
 * that resumes the continuation held in c with the call's outcome. Kinds 1, 2 and 11 call b with
 * c. Kinds 4, 10 and 12 call b with the element of list c at index p1. Kind 0 removes c from an
 * n1_2 list under its lock, and kind 6 cancels a call. Any other kind throws.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package androidx.compose.runtime

import androidx.compose.foundation.lazy.layout.n1_2
import app.reader2.b
import m2.a
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.IOException

// This copy keeps the kinds the app builds; the first commit's b1_2.kt, with every kind, is skipped by
// the build (split-out.txt).
@Suppress("UNCHECKED_CAST")
class b1_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    (Any?) -> Any?, Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A cancelled call is not resumed here.
        if (!call.isCanceled()) {
            (c as CancellableContinuation<Response>).resumeWith(Result.failure(e))
        }
    }

    override fun onResponse(call: Call, response: Response) {
        (c as CancellableContinuation<Response>).resumeWith(Result.success(response))
    }

    override fun invoke(p1: Any?): Any? {
        return when (a) {
            0 -> {
                val loader = b as n1_2
                // Holding the n1_2's b lock keeps this removal from overlapping other users of the
                // list in c.
                synchronized(loader.b) {
                    (loader.c as ArrayList<Any?>).remove(c)
                }
                Unit
            }
            1 -> {
                (b as (Any?) -> Any?).invoke(c)
                Unit
            }
            2 -> {
                (b as (Any?) -> Any?).invoke(c)
                Unit
            }
            3 -> {
                val state = c as androidx.compose.runtime.MutableState<Boolean>
                // The state is set to false only when b() on b returns false; this kind returns
                // false either way.
                if (!(b as f1.y6_2).b()) {
                    state.value = false
                }
                false
            }
            4 -> {
                // p1 must be a Number. For example, p1 = 2 calls b with element 2 of c, and an
                // index out of range throws.
                val index = (p1 as Number).toInt()
                (b as (Any?) -> Any?).invoke((c as List<*>)[index])
            }
            6 -> {
                // Any Throwable from cancel is swallowed.
                try {
                    (b as Call).cancel()
                } catch (ignored: Throwable) {
                }
                Unit
            }
            10 -> {
                val index = (p1 as Number).toInt()
                (b as (Any?) -> Any?).invoke((c as List<*>)[index])
            }
            11 -> {
                (b as (Any?) -> Any?).invoke(c)
                Unit
            }
            12 -> {
                val index = (p1 as Number).toInt()
                (b as (Any?) -> Any?).invoke((c as List<*>)[index])
            }
            else -> throw IllegalArgumentException("No lambda of kind $a")
        }
    }
}
