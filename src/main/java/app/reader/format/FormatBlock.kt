package app.reader.format

import org.readium.r2.shared.publication.Link

class FormatBlock(@JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * Both arguments are ignored; this always selects case 23.
     */
    constructor(index: Int, state: j0.p) : this(23)

    /**
     * owner is ignored; this always selects case 24, which throws.
     */
    constructor(owner: r3.f_2) : this(24)

    override operator fun invoke(receiver: Any?): Any? = when (caseIndex) {
        0 -> {
            val builder = receiver as hl.s_2
            hl.h0_2.Companion
            val names = hl.h0_2.b
            val directive = hl.e0_2(names)
            builder.k(jl.c_2(directive))
            // ", " follows the directive, so the next part comes after a comma and a space.
            builder.a(", ")
            Unit
        }
        1 -> {
            val builder = receiver as hl.s_2
            m2.f_2.n(builder, ':')
            hl.z_2.o(builder)
            Unit
        }
        2 -> {
            val builder = receiver as hl.y_2
            // Throws ClassCastException if the stored value is not an hl.x_2.
            val dateFormat = hl.t0_2.a.value as hl.x_2
            val dateBuilder = builder as hl.c_2
            // The date part is appended only when the format is an hl.s0_2; otherwise it is
            // skipped.
            if (dateFormat is hl.s0_2) {
                dateBuilder.c(dateFormat.a)
            }
            // Case 3 (lowercase 't') goes in the array and case 4 (uppercase 'T') is the separate
            // argument.
            m2.f_2.l(builder, arrayOf<(Any?) -> Any?>(FormatBlock(3)), FormatBlock(4))
            val timeFormat = hl.b1_2.a.value as hl.a1_2
            val timeBuilder = builder as hl.f_2
            timeBuilder.b(timeFormat.a)
            Unit
        }
        3 -> {
            val builder = receiver as hl.y_2
            m2.f_2.n(builder, 't')
            Unit
        }
        4 -> {
            val builder = receiver as hl.y_2
            m2.f_2.n(builder, 'T')
            Unit
        }
        5 -> {
            receiver as hl.z_2
            Unit
        }
        6 -> {
            val builder = receiver as hl.z_2
            m2.f_2.n(builder, ':')
            hl.z_2.o(builder)
            // An empty string is passed, and case 7 adds a '.' and a fraction after the seconds.
            m2.f_2.H(builder, "", FormatBlock(7))
            Unit
        }
        7 -> {
            val builder = receiver as hl.z_2
            m2.f_2.n(builder, '.')
            val fieldBuilder = builder as hl.f_2
            val fractionDirective = hl.j0_2()
            fieldBuilder.b(jl.c_2(fractionDirective))
            Unit
        }
        8 -> {
            val builder = receiver as hl.a0_2
            m2.f_2.n(builder, ':')
            hl.a0_2.g(builder)
            Unit
        }
        9 -> {
            val builder = receiver as hl.a0_2
            hl.a0_2.g(builder)
            Unit
        }
        10 -> {
            val builder: hl.c0_2 = receiver as hl.a0_2
            builder.a("z")
            Unit
        }
        11 -> {
            val builder = receiver as hl.a0_2
            // Chain 14 then 8 puts ':' between every part; case 13 builds the same chain with no
            // ':'.
            m2.f_2.H(builder, "Z", FormatBlock(14))
            Unit
        }
        12 -> {
            val builder: hl.c0_2 = receiver as hl.a0_2
            builder.a("z")
            Unit
        }
        13 -> {
            val builder = receiver as hl.a0_2
            m2.f_2.H(builder, "Z", FormatBlock(15))
            Unit
        }
        14 -> {
            val builder = receiver as hl.a0_2
            hl.a0_2.m(builder)
            m2.f_2.n(builder, ':')
            hl.a0_2.p(builder)
            m2.f_2.H(builder, "", FormatBlock(8))
            Unit
        }
        15 -> {
            val builder = receiver as hl.a0_2
            hl.a0_2.m(builder)
            m2.f_2.H(builder, "", FormatBlock(16))
            Unit
        }
        16 -> {
            val builder = receiver as hl.a0_2
            hl.a0_2.p(builder)
            m2.f_2.H(builder, "", FormatBlock(9))
            Unit
        }
        17 -> {
            val semantics = receiver as c3.p
            c3.g_2.Companion
            c3.u0_2.i(semantics, 0)
            Unit
        }
        18 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        19 -> {
            val context = receiver as org.readium.r2.shared.publication.u0_2
            var result: io.o_2? = null
            val manifest = context.a
            val links = manifest.e
            val coverLink = androidx.media3.session.legacy.b_2.M("cover", wj.r_2.B0(manifest.d, links))
            // Returns null unless a "cover" link is found and Link.b gives a non-null result.
            if (coverLink != null && Link.b(coverLink, null, 3) != null) {
                result = io.o_2()
            }
            result
        }
        20 -> {
            receiver as Int
            null
        }
        21 -> {
            receiver as s2.f1_2
            Unit
        }
        22 -> {
            val pageInfo = receiver as List<*>
            // The list needs at least two Numbers; each is truncated with toInt, so 3.9 becomes 3.
            j0.y_2((pageInfo[0] as Number).toInt(), (pageInfo[1] as Number).toInt())
        }
        23 -> {
            receiver as androidx.compose.foundation.lazy.layout.m1_2
            Unit
        }
        // This case never returns; it always throws.
        24 -> throw a4.g_2.g(receiver)
        25 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        26 -> {
            val semantics = receiver as c3.p
            c3.u0_2.c(semantics)
            Unit
        }
        27 -> {
            receiver as c3.p
            Unit
        }
        28 -> {
            receiver as c3.p
            Unit
        }
        else -> {
            receiver as c3.p
            Unit
        }
    }
}
