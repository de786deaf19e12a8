/*
 * Maps an integer kind, fixed when the instance is built, to one two-argument body that invoke
 * runs on every call. Most bodies cast p1 to androidx.compose.runtime.w_2 and p2 to an Int, pass
 * that Int through the shared gate, and then either hand drawable and string resources to f1.k1_2
 * or call V() on p1, returning Unit. A few kinds ignore p1 and read a field from p2
 * (InputFieldState, MenuIcon), return p2 itself, or return a computed value. A cast throws when
 * the arguments are not of the types the chosen kind expects.
 */
package app.selection

import app.publication.util.InputFieldState
import app.publication.util.MenuIcon
import com.evderio.reader.app.R
import androidx.compose.runtime.names.P
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.e
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.j
import androidx.compose.runtime.names.m0
import androidx.compose.runtime.names.q
import zj.a0

/**
 * Each instance runs the branch chosen by kind; a kind with no branch of its own returns whether
 * p1 equals p2. This copy keeps the kinds the app builds; the first commit's UiLambda.kt, with every
 * kind, is skipped by the build (split-out.txt).
 */
class UiLambda(val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : Function2<Any?, Any?, Any?> {

    /**
     * Only kind picks the branch, so an instance runs the same body on every call. Kinds 3, 4, 9
     * and 23 have no branch and fall to the else arm, as does any other unlisted number. For
     * example, kind 3 with p1 = 5 and p2 = 5 returns true, and with p2 = 6 it returns false.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kind 1 ignores both arguments and returns Unit, and kind 22 does the same.
            1 -> {
                return Unit
            }

            2 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                // The composable kinds share this gate: helpers.S gets the low bit of the Int and
                // whether its low two bits differ from 2, and helpers.V() runs when S returns
                // false.
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    // The dots icon gets its colours from field p of f1.o1_2.a(helpers) and its
                    // localized more-options string. No other kind reads field p.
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
                    // When the gate is false, none of the icon calls run and V() is called in
                    // their place. Every gated kind ends this way and still returns Unit.
                    helpers.V()
                }
                return Unit
            }

            5 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    var helpers_1 = helpers.P()
                    // A value identical to o_2.b means nothing is stored yet, so the lambda is
                    // created once, saved through m0 and reused by later calls.
                    if (helpers_1 === androidx.compose.runtime.o_2.b) {
                        helpers_1 = ph.i_2(26)
                        helpers.m0(helpers_1)
                    }
                    // The value read back or just stored is cast to a one-argument function and
                    // combined with u1.r_2 through c3.u_2.a before it is drawn.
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
                    // Kind 6 sizes its search icon through c_2.j(u1.r_2, 24) and passes an empty
                    // string as the second argument. It is tinted with theme field q, the same
                    // field kinds 11, 12 and 13 use.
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

            // Kind 7 ignores p1 and forwards the field state's value and isError flag to ph.u_2.D.
            // p2 must be an InputFieldState; after the first cast, a smart cast lets p2.isError be
            // read without a second cast.
            7 -> {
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
                    // Kind 8 draws nothing when the gate passes. It only calls b0 with the
                    // constant 409429947 and then q(false), the same pairing kind 21 uses with its
                    // own constant.
                    helpers.b0(409429947)
                    helpers.q(false)
                } else {
                    helpers.V()
                }
                return Unit
            }

            // Kind 10 returns its second argument unchanged and never reads p1.
            10 -> {
                return p2
            }

            // Kinds 11 and 12 share one body: the dots icon with the fixed English text "More
            // Options", tinted with field q. Kind 19 draws the same icon and text but passes 0L
            // where this body passes the tint.
            11, 12 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    val tint = f1.o1_2.a(helpers).q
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
                    // The no-connection icon takes field q blended with 0.6f through b2.h0_2.b,
                    // not the plain q that kinds 11 and 12 use.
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

            // Kind 14 passes only the settings drawable. Its other arguments are nulls and 0L,
            // with 48 and 12 as the trailing integers.
            14 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val realIntValue = p2 as Int
                if (helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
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
                // Kind 16 draws nothing in either case. The gate's only effect is that V() runs
                // when it fails, and Unit is returned either way.
                if (!helpers.S(realIntValue and 1, (realIntValue and 3) != 2)) {
                    helpers.V()
                }
                return Unit
            }

            17 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                val helpers_4 = p2 as Int
                if (helpers.S(helpers_4 and 1, (helpers_4 and 3) != 2)) {
                    // Kind 17 draws the remove drawable with no text and 0L, through f1.k1_2.b
                    // rather than the f1.k1_2.a used by kinds 6, 14, 15 and 18.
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
                    // Kind 18 is the only icon tinted with theme field a, and it passes the plain
                    // string "add" as its text.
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
                // Kind 20 ignores p1 and maps a MenuIcon to its iconId.
                return (p2 as MenuIcon).iconId
            }

            21 -> {
                val helpers = p1 as androidx.compose.runtime.w_2
                helpers.b0(832385214)
                // Kind 21 runs without the gate. It combines the insets from h0.y2_2.g(helpers)
                // with flags e and f of h0.b3_2, joined by a bitwise or, and returns them to the
                // caller instead of Unit. The b0 and q(false) calls enclose this read.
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

            24, 25 -> {
                // Kinds 24 and 25 behave the same and return p1.a0(p2).
                val detector = (p1 as zj.h_2).a0(p2 as zj.f_2)
                return detector
            }

            else -> return p1 == p2
        }
    }
}
