package sk

import java.nio.charset.Charset

// kotlin.text under the obfuscated names the first commit calls it by.

/** Charsets. */
object a_2 {
    /** UTF-8. */
    @JvmField
    val a: Charset = Charsets.UTF_8
}

/** String functions. */
object t_2 {
    /** split(delimiters), [mask] leaving ignoreCase false and the limit at 0. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun X0(text: CharSequence, delimiters: Array<String>, mask: Int): List<String> = text.split(*delimiters)

    /** trim. */
    @JvmStatic
    fun l1(text: String): CharSequence = text.trim()

    /** contains. */
    @JvmStatic
    fun A0(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)

    /** substring(range). */
    @JvmStatic
    fun b1(text: String, range: IntRange): String = text.substring(range)

    /** take(n). */
    @JvmStatic
    fun k1(n: Int, text: String): String = text.take(n)
}

/** Number parsing. */
object z_2 {
    /** toIntOrNull. */
    @JvmStatic
    fun o0(text: String): Int? = text.toIntOrNull()
}

/** String prefixes. */
object a0_2 {
    /** startsWith. */
    @JvmStatic
    fun x0(text: String, prefix: String, ignoreCase: Boolean): Boolean = text.startsWith(prefix, ignoreCase)
}

/** Regex. */
typealias r_2 = Regex

/** A regex match. */
typealias o_2 = MatchResult
