/*
 * Dispatches on kind inside one Function2. Many branches draw icons through the w_2 passed as p1,
 * gated by the change flags in p2, while others read text-field or input state, merge map slots
 * into a result, or join and reorder zj elements. Every branch casts its untyped arguments, so a
 * caller must pass the types its kind expects or get a ClassCastException. Kinds with no branch
 * return whether p1 equals p2.
 */
package app.selection

import androidx.compose.runtime.l3_2
import app.publication.util.InputFieldState
import app.publication.util.MenuIcon
import com.evderio.reader.app.R
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q

/**
 * marker is never stored or read, so instances differ only by kind.
 */
class UiLambda(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : Function2<Any?, Any?, Any?> {

    // Always builds kind 3; the argument is not read
    constructor(@Suppress("UNUSED_PARAMETER") ignored: Int) : this(3, 0)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Passes the scroller's a() value, and whether its f state currently holds
                // Vertical, to ph.u_2.D.
                return ph.u_2.D(
                    (p2 as TextFieldScrollerPosition).a(),
                    (p2.f as androidx.compose.runtime.MutableState<*>).value as d0.u1_2 == d0.u1_2.Vertical
                )
            }

            1 -> {
                // Does nothing and yields Unit, whatever the arguments.
                return Unit
            }

            2 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                // Bit 0 of p2 and a test of its two low bits go to S; for example, flags 2 give 0
                // and false, while flags 3 give 1 and true. When S answers false, V() runs instead
                // of drawing.
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    // The tint is the p field of f1.o1_2.a for this w_2, and the description comes
                    // from a string resource.
                    val menuColors = f1.o1_2.a(helpers).p
                    f1.k1_2.b(
                        oi.a_2.a0(R.drawable.ic_dots_24, helpers),
                        androidx.media3.session.legacy.b_2.c0(R.string.accessibility_more_options, helpers),
                        null,
                        menuColors,
                        helpers,
                        0,
                        4
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            3 -> {
                val helpers = p1 as androidx.compose.runtime.p
                // This branch casts p1 to runtime.p rather than w_2, and it ignores p2.
                ph.t_2.e(androidx.compose.runtime.b_2.I(1), helpers)
                return Unit
            }

            4 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                // b0 with this fixed number and q(false) after it wrap the call to f1.n_2.c; keep
                // the two paired when editing.
                helpers.b0(1274270216)
                val iconsC = f1.n_2.c(helpers)
                helpers.q(false)
                return iconsC
            }

            5 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    var helpers_1 = helpers.P()
                    // When P() yields the o_2.b marker, a ph.i_2(26) is created and given to m0;
                    // otherwise the value from P() is used as the callback.
                    if (helpers_1 === androidx.compose.runtime.o_2.b) {
                        helpers_1 = ph.i_2(26)
                        helpers.m0(helpers_1)
                    }
                    f1.n_2.a(
                        c3.u_2.a(
                            u1.r_2,
                            helpers_1 as (Any?) -> Unit
                        ), 0.0f, 0.0f, null, 0L, helpers, 196608, 30
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            6 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    // The search icon is sized by c_2.j with 24 and gets an empty description
                    // rather than null.
                    val iconModifier = androidx.compose.foundation.layout.c_2.j(u1.r_2, 24)
                    val tint = f1.o1_2.a(helpers).q
                    f1.k1_2.a(
                        android.support.v4.media.session.l_2.N(
                            R.drawable.ic_search_24,
                            helpers
                        ), "", iconModifier,
                        tint, helpers, 432, 0
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            7 -> {
                // Passes the input field's value and isError flag, with null as the third
                // argument.
                return ph.u_2.D(
                    (p2 as InputFieldState).value,
                    p2.isError,
                    null
                )
            }

            8 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    // Only the fixed-number b0 and q(false) run here, with nothing between them.
                    helpers.b0(409429947)
                    helpers.q(false)
                } else {
                    helpers.V()
                }
                return Unit
            }

            9 -> {
                // p2 bundles the result map in a and the slot arrays in b: keys in b, state
                // holders in c and control words in a.
                val maps_1 = p2 as r1.d_2
                val result = maps_1.a
                val other = maps_1.b
                val _metadata = other.b
                val states = other.c
                val ctrl = other.a
                // index is the second-to-last control word. With fewer than two words it is
                // negative, so the walk is skipped and the result is returned as it stands.
                val index = ctrl.size - 2
                if (index >= 0) {
                    // Walks the map's slots, eight to each control word
                    var i = 0
                    while (true) {
                        var slot = ctrl[i]
                        // The mask keeps bit 7 of a byte only when that byte has bit 7 set and bit
                        // 0 clear. A word is therefore passed over only when all eight bytes are
                        // like that; any byte below 128 makes the word be walked.
                        if ((((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L)) {
                            // trailing is 8 for every word before index and 7 at index. For i = 1
                            // and index = 3, (-2).inv() is 1, which shifts to 0; for i = index,
                            // 0.inv() is -1, which shifts to 1.
                            val trailing = 8 - ((i - index).inv() ushr 31)
                            for (j in 0 until trailing) {
                                // A byte below 128 marks a filled slot numbered word times 8 plus
                                // byte position; for example, word 2, byte 3 is slot 19.
                                if ((0xffL and slot) < 128L) {
                                    val slotIndex = (i shl 3) + j
                                    val key = _metadata[slotIndex]
                                    val value = (states[slotIndex] as r1.f_2).c()
                                    // An empty value from c() deletes the key from result; any
                                    // other value overwrites the entry.
                                    if (value.isEmpty()) {
                                        result.remove(key)
                                    } else {
                                        result.put(key, value)
                                    }
                                }
                                // Moves the next byte into the low eight bits tested above.
                                slot = slot shr 8
                            }
                            // Only the word at index walks fewer than 8 bytes, so this break ends
                            // the walk at the same point as the check below.
                            if (trailing != 8) {
                                break
                            }
                        }
                        if (i == index) {
                            break
                        }
                        i++
                    }
                }
                // A result left with no entries comes back as null.
                return result.takeIf { it.isNotEmpty() }
            }

            10 -> {
                // Returns p2 unchanged and ignores p1.
                return p2
            }

            11, 12 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    val tint = f1.o1_2.a(helpers).q
                    // Uses a fixed English text instead of a resource, with the q colour as tint.
                    f1.k1_2.b(
                        oi.a_2.a0(
                            R.drawable.ic_dots_24,
                            helpers
                        ), "More Options", null, tint,
                        helpers, 48, 4
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            13 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val i = p2 as Int
                if (helpers.S(i and 1, (i and 3) != 2)) {
                    val helpers_1 =
                        oi.a_2.a0(R.drawable.ic_no_connection_24, helpers)
                    f1.k1_2.b(
                        helpers_1,
                        "No connection",
                        null,
                        b2.h0_2.b(f1.o1_2.a(helpers).q, 0.6f),
                        helpers,
                        48,
                        4
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            14 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    // Draws the settings icon with a null description and 0L in the position other
                    // branches use for the tint.
                    f1.k1_2.a(
                        android.support.v4.media.session.l_2.N(
                            R.drawable.ic_settings_24,
                            helpers
                        ), null, null, 0L, helpers, 48, 12
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            15 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    f1.k1_2.a(
                        android.support.v4.media.session.l_2.N(
                            R.drawable.ic_sort_24,
                            helpers
                        ),
                        androidx.media3.session.legacy.b_2.c0(R.string.sort_button_cd_title, helpers),
                        null, 0L, helpers, 0, 12
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            16 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                // Kind 16 never draws anything; it only calls V() when S answers false.
                if (!helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    helpers.V()
                }
                return Unit
            }

            17 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val helpers_4 = p2 as Int
                if (helpers.S(helpers_4 and 1, (helpers_4 and 3) != 2)) {
                    val helpers_5 = oi.a_2.a0(R.drawable.ic_remove_24, helpers)
                    f1.k1_2.b(
                        helpers_5,
                        null,
                        null,
                        0L,
                        helpers,
                        48,
                        12
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            18 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    val helpers_1 = android.support.v4.media.session.l_2.N(R.drawable.ic_plus_24, helpers)
                    // The add icon takes the a colour rather than q.
                    f1.k1_2.a(helpers_1, "add", null, f1.o1_2.a(helpers).a, helpers, 48, 4)
                } else {
                    helpers.V()
                }
                return Unit
            }

            19 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    val helpers_2 = oi.a_2.a0(R.drawable.ic_dots_24, helpers)
                    f1.k1_2.b(
                        helpers_2,
                        "More Options",
                        null,
                        0L,
                        helpers,
                        48,
                        12
                    )
                } else {
                    helpers.V()
                }
                return Unit
            }

            20 -> {
                // Returns the icon id of a MenuIcon; p1 is ignored.
                return (p2 as MenuIcon).iconId
            }

            21 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                helpers.b0(832385214)
                // The b3_2 values e and f are combined with bitwise or, so one mask carries both
                // alongside the result of y2_2.g.
                val sidedInsets = h0.i1_2(
                    h0.y2_2.g(helpers),
                    h0.b3_2.e or h0.b3_2.f
                )
                helpers.q(false)
                return sidedInsets
            }

            22 -> {
                return Unit
            }

            23 -> {
                // Returns p1 as a Boolean and ignores p2; any other type throws.
                return p1 as Boolean
            }

            24, 25 -> {
                // Kinds 24 and 25 share this branch: p1's a0 applied to p2.
                val detector = (p1 as zj.h_2).a0(p2 as zj.f_2)
                return detector
            }

            26 -> {
                val newAnimatable = p1 as String
                val showEverthingState = (p2 as zj.f_2).toString()
                // Folds elements into a comma-separated list: an empty p1 with element X gives
                // "X", while "A" with X gives "A, X".
                return if (newAnimatable.isEmpty()) {
                    showEverthingState
                } else {
                    "$newAnimatable, $showEverthingState"
                }
            }

            27 -> {
                val combinedContext = p1 as zj.h_2
                val dispatcher = p2 as zj.f_2

                var original: zj.h_2 = dispatcher
                // Q is given the dispatcher's key, and its result is compared with zj.i_2. When
                // they match, the dispatcher alone is returned.
                val newCombined = combinedContext.Q(dispatcher.key)

                if (newCombined != zj.i_2) {
                    val interceptor =
                        newCombined.T(zj.d_2.a) as zj.e_2? // Find interceptor
                    if (interceptor == null) {
                        // No interceptor found, just append dispatcher
                        original = zj.b_2(dispatcher, newCombined)
                    } else {
                        // Found interceptor, need to be careful about order
                        val left = newCombined.Q(zj.d_2.a)
                        // left is the remainder after Q with zj.d_2.a. When left is empty, only
                        // the interceptor and the dispatcher are joined; otherwise dispatcher and
                        // left are joined first, and that pair is passed as the second argument to
                        // a b_2 whose first argument is the interceptor.
                        if (left == zj.i_2) {
                            original = zj.b_2(interceptor, original)
                        } else {
                            original = zj.b_2(
                                interceptor, zj.b_2(dispatcher, left)
                            )
                        }
                    }
                }
                return original
            }

            else -> return p1 == p2
        }
    }
}
