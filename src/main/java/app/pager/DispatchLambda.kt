/*
 * Provides one single-argument function whose behaviour is fixed by the integer kind given at
 * construction. Each invoke casts its argument to the type that branch expects, then returns a
 * value, returns Unit, or throws. The branches include splitting comma-separated meta values into
 * sets of accessibility access modes, and parsing clock or unit-suffixed durations. Others build
 * Readium links whose contains property flags ONIX or XMP records, collect integers from a
 * statement, clear the reader_settings table and format a failure message. Kind is the only state
 * the function holds.
 */
package app.pager

import app.reader.ui.ReaderConfig
import org.readium.r2.shared.publication.Accessibility
import org.readium.r2.shared.publication.Link
import org.readium.r2.shared.publication.Properties
import org.readium.r2.shared.util.Url

class DispatchLambda(@JvmField val kind: Int) : (Any?) -> Any? {

    /**
     * The owner argument is discarded, so two instances with the same kind behave the same.
     */
    constructor(owner: Any?, kind: Int) : this(kind)

    /**
     * A failed cast throws ClassCastException. Any kind not matched below, including negatives and
     * values above 28, falls through to the else branch.
     */
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Kinds 0 to 5 only cast the argument and return Unit, so a wrong argument type is
            // their only possible failure.
            0 -> {
                p as c3.p
                return Unit
            }
            1 -> {
                p as c3.p
                return Unit
            }
            2 -> {
                p as c3.p
                return Unit
            }
            3 -> {
                p as c3.p
                return Unit
            }
            4 -> {
                p as c3.p
                return Unit
            }
            5 -> {
                p as c3.p
                return Unit
            }
            6 -> {
                c3.u0_2.c(p as c3.p)
                return Unit
            }
            7 -> {
                val entry = p as org.readium.r2.shared.publication.u0_2
                return jp.b_2(entry.a.d)
            }
            8 -> {
                val url = p as Url
                return !um.a_2.L(url)
            }
            9 -> {
                p as s2.f1_2?
                return Unit
            }
            10 -> {
                // The list needs at least two numeric elements; a shorter list throws
                // IndexOutOfBoundsException before k0.y_2 is called.
                val list = p as List<*>
                return k0.y_2((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            11 -> {
                p as Int
                return wj.y_2.INSTANCE
            }
            12 -> {
                // The Int is ignored, and the result is -1 for every input.
                p as Int
                return -1
            }
            13 -> {
                p as ReaderConfig
                // This branch never returns normally: after the cast it always throws.
                throw vj.l_2()
            }
            14 -> {
                return (p as t8.c_2).g0()
            }
            15 -> {
                val statement = p as t8.c_2
                // Reads column 0 as an Int once for every call to g0 that returns true. If the
                // first call returns false, the result is an empty list.
                return buildList {
                    while (statement.g0()) {
                        add(statement.getLong(0).toInt())
                    }
                }
            }
            16 -> {
                (p as sl.g_2).a = true
                return Unit
            }
            17 -> {
                // Each meta holds a comma-separated list of access modes
                val metas = p as List<*>
                val values = metas.map { meta ->
                    wj.r_2.f0(sk.t_2.X0((meta as kp.m0_2).e, arrayOf(","), 6).map { sk.t_2.l1(it as String).toString() })
                }
                // The outer list collects one set per meta value group.
                val modeSets = ArrayList<Any>()
                for (group in wj.r_2.f0(values)) {
                    val modes = ArrayList<Accessibility.PrimaryAccessMode>()
                    for (value in group as List<*>) {
                        // Values that map to null are skipped. A group in which no value maps is
                        // dropped, so the result never holds an empty set.
                        val mode = Accessibility.PrimaryAccessMode.Companion.T(value as String) as Accessibility.PrimaryAccessMode?
                        if (mode != null) {
                            modes.add(mode)
                        }
                    }
                    val set = wj.r_2.V0(modes)
                    if (set.isNotEmpty()) {
                        modeSets.add(set)
                    }
                }
                return wj.r_2.V0(modeSets)
            }
            18 -> {
                // Parses a clock value ("hh:mm:ss") or a number followed by a unit
                val meta = p as kp.m0_2
                val s = sk.t_2.l1(meta.e).toString()
                // Any part that sk.z_2.o0 cannot convert makes the whole invoke return null rather
                // than a partial sum.
                if (sk.t_2.A0(s, ":", false)) {
                    val parts = sk.t_2.X0(s, arrayOf(":"), 6).map { part ->
                        sk.z_2.o0(part as String) ?: return null
                    }
                    val seconds = (wj.r_2.u0(parts) as Number).toDouble()
                    val total = (h0.k0_2.c(2, parts) as Number).toDouble() * 60 + seconds
                    // The hours factor is applied only when there are more than two parts. Two
                    // parts are combined as minutes and seconds.
                    return if (parts.size > 2) (h0.k0_2.c(3, parts) as Number).toDouble() * 3600 + total else total
                }
                // With no letter, the whole string is the number and the unit is empty.
                // Non-numeric text gives null, as the other conversions do.
                val letterIndex = s.indexOfFirst { it.isLetter() }
                if (letterIndex == -1) {
                    val whole = s.toDoubleOrNull() ?: return null
                    return kp.e_2.a("", whole)
                }
                // Splits at the first letter. For "90s", letterIndex is 2, so the number comes
                // from the text before index 2 and the unit from the text after it.
                val number = sk.z_2.o0(sk.t_2.b1(s, ph.u_2.P(0, letterIndex))) ?: return null
                return kp.e_2.a(sk.t_2.b1(s, ph.u_2.P(letterIndex, s.length)), number)
            }
            19 -> {
                val metas = p as List<*>
                return metas.map { (it as kp.m0_2).e }
            }
            20 -> {
                val links = p as List<*>
                return links.map { item ->
                    val link = item as kp.l0_2
                    val contains = ArrayList<String>()
                    val rels = link.e
                    val refines = link.g
                    // Only links whose rels contain the record IRI get flags. The onix and xmp
                    // IRIs in refines are checked separately, so a link can carry both, one or
                    // neither.
                    if (rels.contains("http://idpf.org/epub/vocab/package/link/#record")) {
                        if (refines.contains("http://idpf.org/epub/vocab/package/link/#onix")) {
                            contains.add("onix")
                        }
                        if (refines.contains("http://idpf.org/epub/vocab/package/link/#xmp")) {
                            contains.add("xmp")
                        }
                    }
                    // A link with no match still gets a contains property, holding an empty list.
                    val properties = Properties(mapOf("contains" to contains))
                    Link(link.d, link.f, null, link.e, properties)
                }
            }
            21 -> {
                val match = p as sk.o_2
                val groups = match.c
                // checkNotNull throws IllegalStateException when group 1 or group 2 did not
                // participate in the match.
                val first = checkNotNull(groups.c(1))
                val second = checkNotNull(groups.c(2))
                return Pair(first.a, second.a)
            }
            22 -> {
                val list = p as List<*>
                val intValue = list[0] as Int
                val floatValue = list[1] as Float
                return l0.d_2(intValue, floatValue, l0.b_2(0, list))
            }
            23 -> {
                p as s2.f1_2?
                return Unit
            }
            24 -> {
                // The result is the runtime class's simple name, which is empty for an anonymous
                // class.
                return (p as m9.d_2).javaClass.simpleName
            }
            25 -> {
                val connection = p as t8.a_2
                val statement = connection.m0("DELETE FROM reader_settings")
                // The finally block closes the statement even when g0 throws, so the statement is
                // released on failure too.
                try {
                    statement.g0()
                } finally {
                    statement.close()
                }
                return Unit
            }
            26 -> {
                return (p as he.e_2).a
            }
            27 -> {
                return (p as he.e_2).b
            }
            28 -> {
                val failure = p as ll.i_2
                // b is a function that is called each time the message is built, not a stored
                // string.
                return "position ${failure.a}: '${failure.b.invoke()}'"
            }
            else -> {
                val state = p as ln.v0_2
                val first = ln.t_2(state, 1)
                state.a(ln.y0_2(ln.f_2::class.java), first)
                val second = ln.t_2(state, 2)
                state.a(ln.y0_2(ln.e_2::class.java), second)
                return Unit
            }
        }
    }
}
