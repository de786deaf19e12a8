/*
 * Implements a two-argument function whose behaviour is picked once, by the selector given at
 * construction, and then applied on every invoke call. Selectors 0–10, 20, 22 and 23 take an
 * r1.a_2 scope plus a value and pack the value's fields into a ph.u_2 result, often nesting i0_2.a
 * calls that pair a sub-value with another saver object and the same scope. Selectors 11–14, 16–19
 * and 24–26 take a composer and an Int of change bits and either emit UI built from drawable and
 * string resources or take the skip path. Selector 15 computes an offset, 21 and 27 only check
 * their argument types, and 28 and the fallback build serializers. Every branch casts its
 * arguments before using them, so pairing a selector with the wrong argument types throws.
 */
package f3

import com.evderio.reader.app.R

import app.reader2.e6_2
import app.reader2.k1_2
import app.reader2.o1_2
import app.reader2.o6_2

import kotlin.reflect.KClass
import androidx.compose.runtime.names.S
import androidx.compose.runtime.names.V
import androidx.compose.runtime.names.b0
import androidx.compose.runtime.names.c
import androidx.compose.runtime.names.c0
import androidx.compose.runtime.names.f
import androidx.compose.runtime.names.g
import androidx.compose.runtime.names.k

/**
 * Runs one of several saver, composable and serializer lambdas, picked by [selector].
 */
class LambdaDispatcher(
    @JvmField val selector: Int
) : (Any?, Any?) -> Any? {
    /**
     * Both parameter names fit only the saver branches; the composable branches read the first as
     * a composer and the second as change bits, 15 reads a size and a direction, and the last two
     * read a KClass and a type list.
     */
    override fun invoke(savedState: Any?, value: Any?): Any? {
        // The when is used as a statement and each branch returns, so any selector without its own
        // branch (29, a negative value or anything larger) falls to the final else.
        when (selector) {
            0 -> {
                // The scope is cast but not used here; the cast still makes a wrong first argument
                // fail at once instead of being silently ignored.
                savedState as r1.a_2
                val style = value as q3.v_2
                return ph.u_2.f(
                    q3.p(style.a),
                    q3.u_2(style.b),
                    q3.s_2()
                )
            }

            // Saves one annotated range in two steps: first the item's class picks a j_2 entry,
            // then that entry picks how the item itself is saved.
            1 -> {
                val scope = savedState as r1.a_2
                val annotatedRange = value as AnnotatedRange2
                val item = annotatedRange.item

                // The is-checks run top to bottom and the first match wins; a null item or any
                // class not listed throws UnsupportedOperationException, so a new annotation type
                // needs a branch here and in the when below.
                val type = when (item) {
                    is w_2 -> j_2.Paragraph
                    is k0_2 -> j_2.Span
                    is a1_2 -> j_2.VerbatimTts
                    is z0_2 -> j_2.Url
                    is p -> j_2.Link
                    is o_2 -> j_2.Clickable
                    is m0_2 -> j_2.String
                    else -> throw UnsupportedOperationException()
                }

                // This when has no else yet is used as a value, so it compiles only while it
                // covers every j_2 value; adding an entry to j_2 forces a new branch here.
                val data: Any? = when (type) {
                    j_2.Paragraph -> i0_2.a(item as w_2, i0_2.g, scope)
                    j_2.Span -> i0_2.a(item as k0_2, i0_2.h, scope)
                    j_2.VerbatimTts -> i0_2.a(item as a1_2, i0_2.c, scope)
                    j_2.Url -> i0_2.a(item as z0_2, i0_2.d, scope)
                    j_2.Link -> i0_2.a(item as p, i0_2.e, scope)
                    j_2.Clickable -> i0_2.a(item as o_2, i0_2.f, scope)
                    // Plain string annotations store their field a directly, without passing
                    // through i0_2.a or the scope.
                    j_2.String -> (item as m0_2).a
                }

                // The saved result keeps the order type, data, start, end, tag; anything that
                // reads it back depends on these positions, so reordering them changes the saved
                // layout.
                return ph.u_2.f(
                    type,
                    data,
                    annotatedRange.start,
                    annotatedRange.end,
                    annotatedRange.tag
                )
            }

            // The first field is stored as it is, and only the second goes through i0_2.a with the
            // i0_2.i saver.
            2 -> {
                val scope = savedState as r1.a_2
                val clickable = value as o_2
                return ph.u_2.f(
                    clickable.a,
                    i0_2.a(clickable.b, i0_2.i, scope)
                )
            }

            // Selectors 3, 4 and 9 return a single field of the value, so the saved form is that
            // field alone.
            3 -> {
                savedState as r1.a_2
                return (value as a1_2).a
            }

            4 -> {
                savedState as r1.a_2
                return (value as z0_2).a
            }

            // Nine positions are produced; some fields are wrapped (q3.y_2, q3.c0_2, r3.w_2,
            // q3.n_2) before or instead of being saved, so each position has its own shape.
            5 -> {
                val scope = savedState as r1.a_2
                val style = value as w_2
                return ph.u_2.f(
                    q3.y_2(style.a),
                    q3.c0_2(style.b),
                    i0_2.a(r3.w_2(style.c), i0_2.q, scope),
                    i0_2.a(style.d, i0_2.l, scope),
                    i0_2.a(style.e, j0_2.a, scope),
                    i0_2.a(style.f, i0_2.u, scope),
                    i0_2.a(q3.n_2(style.g), j0_2.b, scope),
                    q3.f_2(style.h),
                    i0_2.a(style.i, j0_2.c, scope)
                )
            }

            // Colour fields go through b2.h0_2 and the shared colorSaver, and unit fields through
            // r3.w_2 and the shared unitSaver; d, e and g are stored raw and the sixth position is
            // always -1.
            6 -> {
                val scope = savedState as r1.a_2
                val style = value as k0_2
                val colorSaver = i0_2.p
                val unitSaver = i0_2.q
                return ph.u_2.f(
                    i0_2.a(b2.h0_2(style.a.a()), colorSaver, scope),
                    i0_2.a(r3.w_2(style.b), unitSaver, scope),
                    i0_2.a(style.c, i0_2.m, scope),
                    style.d,
                    style.e,
                    -1,
                    style.g,
                    i0_2.a(r3.w_2(style.h), unitSaver, scope),
                    i0_2.a(style.i, i0_2.n, scope),
                    i0_2.a(style.j, i0_2.k, scope),
                    i0_2.a(style.k, i0_2.s, scope),
                    i0_2.a(b2.h0_2(style.l), colorSaver, scope),
                    i0_2.a(style.m, i0_2.j, scope),
                    i0_2.a(style.n, i0_2.o, scope)
                )
            }

            // All four fields use the same i0_2.h saver that selector 1 uses for Span items.
            7 -> {
                val scope = savedState as r1.a_2
                val linkStyles = value as t0_2
                val spanSaver = i0_2.h
                return ph.u_2.f(
                    i0_2.a(linkStyles.a, spanSaver, scope),
                    i0_2.a(linkStyles.b, spanSaver, scope),
                    i0_2.a(linkStyles.c, spanSaver, scope),
                    i0_2.a(linkStyles.d, spanSaver, scope)
                )
            }

            // The second position is a new n_2 instance on every call, while only field a comes
            // from the value.
            8 -> {
                savedState as r1.a_2
                return ph.u_2.f(
                    (value as z_2).a,
                    n_2()
                )
            }

            9 -> {
                savedState as r1.a_2
                return (value as q3.n_2).a
            }

            // Field a is wrapped in q3.m0_2 and field b is stored raw.
            10 -> {
                savedState as r1.a_2
                val motion = value as q3.n0_2
                return ph.u_2.f(
                    q3.m0_2(motion.a),
                    motion.b
                )
            }

            // Draws the icon from R.drawable.ic_dots_24, labelled with R.string.more_options and
            // tinted with colour q from o1_2.a.
            11 -> {
                val composer = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                // The second argument is false only when the low two bits of changed are exactly
                // 2: changed = 2 gives 2 and 3 = 2, hence false, while changed = 3 gives true.
                // When S returns false, the else path runs and nothing is drawn.
                if (composer.S(changed and 1, changed and 3 != 2)) {
                    val tint = o1_2.a(composer).q
                    k1_2.b(
                        oi.a_2.a0(R.drawable.ic_dots_24, composer),
                        androidx.media3.session.legacy.b_2.c0(R.string.more_options, composer),
                        null,
                        tint,
                        composer,
                        0,
                        4
                    )
                } else {
                    // The skip path; the same branch shape repeats for every composable selector
                    // below.
                    composer.V()
                }
                return Unit
            }

            // Shows the R.string.note_delete_confirm text using style i from o1_2.c and colour o
            // from o1_2.a.
            12 -> {
                val composer = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer.S(changed and 1, changed and 3 != 2)) {
                    val text = androidx.media3.session.legacy.b_2.c0(R.string.note_delete_confirm, composer)
                    val textStyle = o1_2.c(composer).i
                    o6_2.b(
                        text,
                        null,
                        o1_2.a(composer).o,
                        0L,
                        null,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        textStyle,
                        composer,
                        0,
                        0,
                        131066
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            // Same pattern as selector 11, but with the delete icon, the R.string.note_delete
            // label and tint w.
            13 -> {
                val composer = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer.S(changed and 1, changed and 3 != 2)) {
                    val painter = oi.a_2.a0(R.drawable.ic_delete_24, composer)
                    val tint = o1_2.a(composer).w
                    k1_2.b(
                        painter,
                        androidx.media3.session.legacy.b_2.c0(R.string.note_delete, composer),
                        null,
                        tint,
                        composer,
                        0,
                        4
                    )
                } else {
                    composer.V()
                }
                return Unit
            }

            // Text for R.string.action_delete in colour w; the style is o1_2.c's k after passing
            // through y0_2.a.
            14 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    val text = androidx.media3.session.legacy.b_2.c0(R.string.action_delete, composer2)
                    val baseStyle = o1_2.c(composer2).k
                    // Everything is passed through unchanged except the fourth argument,
                    // j3.b0_2.i.
                    val style = y0_2.a(
                        baseStyle,
                        0L,
                        0L,
                        j3.b0_2.i,
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        16777211
                    )
                    val color = o1_2.a(composer2).w
                    o6_2.b(
                        text,
                        null,
                        color,
                        0L,
                        null,
                        0L,
                        q3.y_2(3),
                        0L,
                        0,
                        false,
                        2,
                        0,
                        style,
                        composer2,
                        0,
                        24576,
                        113658
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            // With size = 100, a left-to-right direction gives (1 + -1) * 50 = 0, and any other
            // direction gives (1 + 1) * 50 = 100. The result is rounded with Math.round to an Int.
            15 -> {
                val size = savedState as Int
                val direction = value as r3.t_2
                // Start alignment (bias -1), mirrored for right-to-left layouts
                return Math.round((1 + (if (direction != r3.t_2.Ltr) -1.0f * -1 else -1.0f)) * (size / 2.0f))
            }

            // The back arrow is drawn with tint 0L and a last argument of 12, where the icon
            // branches around it pass a real tint and 4.
            16 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    k1_2.b(
                        oi.a_2.a0(R.drawable.ic_back_arrow, composer2),
                        androidx.media3.session.legacy.b_2.c0(R.string.accessibility_back_button, composer2),
                        null,
                        0L,
                        composer2,
                        0,
                        12
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            // Selectors 17, 18 and 19 differ only in drawable and label (previous, next, close)
            // and all share tint n from o1_2.a.
            17 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    val painter = oi.a_2.a0(R.drawable.ic_left_arrow_24, composer2)
                    val tint = o1_2.a(composer2).n
                    k1_2.b(
                        painter,
                        androidx.media3.session.legacy.b_2.c0(R.string.reader_search_prev_cd, composer2),
                        null,
                        tint,
                        composer2,
                        0,
                        4
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            18 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    val painter = oi.a_2.a0(R.drawable.ic_right_arrow_24, composer2)
                    val tint = o1_2.a(composer2).n
                    k1_2.b(
                        painter,
                        androidx.media3.session.legacy.b_2.c0(R.string.reader_search_next_cd, composer2),
                        null,
                        tint,
                        composer2,
                        0,
                        4
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            19 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    val painter = oi.a_2.a0(R.drawable.ic_close_24, composer2)
                    val tint = o1_2.a(composer2).n
                    k1_2.b(
                        painter,
                        androidx.media3.session.legacy.b_2.c0(R.string.reader_search_close_cd, composer2),
                        null,
                        tint,
                        composer2,
                        0,
                        4
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            // Selectors 20 and 22 read two values from field e or d of different state types and
            // pass them to ph.u_2.D rather than ph.u_2.f.
            20 -> {
                savedState as r1.a_2
                val state = value as j0.y_2
                return ph.u_2.D(
                    state.e.a(),
                    state.e.b()
                )
            }

            // Both casts only check the arguments; the result is k0.b_2(1) whatever the Int is.
            21 -> {
                savedState as k0.u_2
                value as Int
                return k0.b_2(1)
            }

            22 -> {
                savedState as r1.a_2
                val state = value as k0.y_2
                return ph.u_2.D(
                    state.d.a(),
                    state.d.b()
                )
            }

            // The middle position is state.d.a() passed to ph.u_2.o together with -0.5f and 0.5f;
            // the outer two come straight from k() and m().
            23 -> {
                savedState as r1.a_2
                val state = value as l0.d_2
                return ph.u_2.D(
                    state.k(),
                    ph.u_2.o(state.d.a(), -0.5f, 0.5f),
                    state.m()
                )
            }

            // The whole content is one m2.f_2.g call with null and flags 0.
            24 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    m2.f_2.g(null, composer2, 0)
                } else {
                    composer2.V()
                }
                return Unit
            }

            // Field n from o1_2.a is passed as the third argument, alongside a modifier built from
            // u1.r_2 with 1.0f and lb.m_2.a.
            25 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    e6_2.a(
                        androidx.compose.foundation.layout.c_2.b(u1.r_2, 1.0f),
                        null,
                        o1_2.a(composer2).n,
                        0L,
                        0.0f,
                        0.0f,
                        lb.m_2.a,
                        composer2,
                        12582918,
                        122
                    )
                } else {
                    composer2.V()
                }
                return Unit
            }

            // Emits k8.c0_2.c with false when not skipped.
            26 -> {
                val composer2 = savedState as androidx.compose.runtime.w_2
                val changed = value as Int

                if (composer2.S(changed and 1, changed and 3 != 2)) {
                    k8.c0_2.c(false, composer2, 384)
                } else {
                    composer2.V()
                }
                return Unit
            }

            // Does nothing beyond the two type checks and returns Unit.
            27 -> {
                savedState as ln.f0_2
                value as ln.m_2
                return Unit
            }

            // Selector 28 and the fallback share the same first two steps and differ only in the
            // number passed to l0.b_2 and in how the result is returned.
            28 -> {
                val kClass = savedState as KClass<*>
                val types = value as List<*>
                // The !! throws NullPointerException if b0 gives null for this type list.
                val serializers = androidx.media3.session.legacy.b_2.b0(ul.a_2.a, types, true)!!
                return androidx.media3.session.legacy.b_2.V(kClass, serializers, l0.b_2(1, types))
            }

            else -> {
                // Reached for every selector that has no branch above, not only for 29.
                val kClass = savedState as KClass<*>
                val types = value as List<*>
                val serializers = androidx.media3.session.legacy.b_2.b0(ul.a_2.a, types, true)!!
                val result = androidx.media3.session.legacy.b_2.V(kClass, serializers, l0.b_2(2, types))

                // A null from V is passed on as null; only a non-null result is wrapped by l_2.G.
                if (result != null) {
                    return android.support.v4.media.session.l_2.G(result)
                } else {
                    return null
                }
            }
        }
    }
}
