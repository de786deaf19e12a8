// Replacement for Readium written for this project: the success-or-failure result type.
package org.readium.r2.shared.util

/**
 * Either a success holding a value or a failure holding an error. The class itself is the one the
 * decompiled app code checks results against by its obfuscated names, mo.x_2 with its cases
 * mo.w_2 and mo.v_2, so every result is of that one type.
 */
public typealias Try<S, F> = mo.x_2<S, F>

/** The success value, or the failure thrown. */
public fun <S, F : Throwable> Try<S, F>.getOrThrow(): S =
    when (this) {
        is mo.w_2 -> value
        is mo.v_2 -> throw value
    }
