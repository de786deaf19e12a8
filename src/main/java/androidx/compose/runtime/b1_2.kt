/*
 * Packs many small callbacks into one class: the int a, fixed at construction, selects the
 * behaviour, and b and c are cast to whatever that case needs. As an OkHttp Callback it resumes
 * the continuation held in c with the response or the IOException. As a one-argument function it
 * dispatches on a. Depending on the case, it returns Unit, a Boolean telling whether a key event
 * was handled, a value produced by b, or a new object from s1.c_2. Any a outside 0 to 12 takes the
 * else branch.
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

@Suppress("UNCHECKED_CAST")
class b1_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) :
    (Any?) -> Any?, Callback {
    override fun onFailure(call: Call, e: IOException) {
        // A failure from a call that was already cancelled leaves c unresumed.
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
                // Removal from loader.c happens while holding loader.b.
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
                // Clears the state only when b.b() is false; the case returns false either way.
                if (!(b as f1.y6_2).b()) {
                    state.value = false
                }
                false
            }
            4 -> {
                // p1 indexes list c and b's result is returned; p1 = 2 applies b to c[2].
                val index = (p1 as Number).toInt()
                (b as (Any?) -> Any?).invoke((c as List<*>)[index])
            }
            5 -> {
                val error = p1 as Throwable?
                if (error is i9.l0_2) {
                    (b as h9.y_2).c.compareAndSet(-256, error.a)
                }
                (c as yi.b_2).cancel(false)
                Unit
            }
            6 -> {
                // Any exception thrown by cancel is swallowed.
                try {
                    (b as Call).cancel()
                } catch (ignored: Throwable) {
                }
                Unit
            }
            7 -> {
                val keyEvent = (p1 as m2.c_2).a
                // Back key while a selection is shown clears the selection.
                if ((b as p0.r0_2).a() == p0.e0_2.Selection && keyEvent.keyCode == 4) {
                    if (m2.f_2.A(keyEvent) == 1) {
                        (c as a1.z1_2).i(null)
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            }
            8 -> {
                val keyEvent = (p1 as m2.c_2).a
                val focusManager = b as z1.l_2
                val device = keyEvent.device
                var handled = false
                // Keys from a physical D-pad move focus; its center key shows the keyboard.
                if (device != null && (device.supportsSource(513) && !device.isVirtual)) {
                    // Each matched key code is passed on as a direction number to f, whose Boolean
                    // becomes the result; unmatched keys stay unhandled.
                    if (m2.f_2.A(keyEvent) == 2 && keyEvent.source != 257) {
                        if (p0.l0_2.k(19, keyEvent)) {
                            handled = (focusManager as z1.n_2).f(5)
                        } else if (p0.l0_2.k(20, keyEvent)) {
                            handled = (focusManager as z1.n_2).f(6)
                        } else if (p0.l0_2.k(21, keyEvent)) {
                            handled = (focusManager as z1.n_2).f(3)
                        } else if (p0.l0_2.k(22, keyEvent)) {
                            handled = (focusManager as z1.n_2).f(4)
                        } else if (p0.l0_2.k(23, keyEvent)) {
                            val keyboardController = (c as p0.r0_2).c
                            if (keyboardController != null) {
                                (keyboardController as v2.m3_2).b()
                            }
                            // Reports handled even when no keyboard controller is present.
                            handled = true
                        }
                    }
                }
                handled
            }
            9 -> {
                val invalid = p1 as s1.m_2
                // Taking the id under s1.o_2.c gives each caller a distinct value: with e at 7
                // this call gets 7 and leaves 8.
                val id = synchronized(s1.o_2.c) {
                    val next = s1.o_2.e
                    s1.o_2.e = 1 + next
                    next
                }
                val readObserver = b as ((Any) -> Unit)?
                val writeObserver = c as ((Any) -> Unit)?
                s1.c_2(id, invalid, readObserver, writeObserver)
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
            else -> {
                // H0 with the target runs before G0.
                val owner = b as d6.p
                val target = c as tp.g_2
                (owner as d6.c0_2).H0(target)
                (owner as d6.c0_2).G0()
                Unit
            }
        }
    }
}
