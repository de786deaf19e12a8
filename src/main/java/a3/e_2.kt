package a3

/**
 * Thrown where a `when` over a closed set of cases meets a value that none of its branches handles. [kind] is the
 * code the throwing site passes.
 */
open class e_2(@JvmField val kind: Int) : NoWhenBranchMatchedException()

/** The same error under the names other callers use. */
typealias IllegalStateError = e_2

typealias NoBranchException = e_2

typealias UnreachableStateException = e_2
