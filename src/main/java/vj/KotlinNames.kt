package vj

// The Kotlin standard library's types under the obfuscated names the first commit uses.

/** Lazy. */
typealias j_2 = Lazy<Any?>

/** LazyThreadSafetyMode. */
typealias k_2 = LazyThreadSafetyMode

/** Function, the supertype of every function type. */
typealias e_2 = Function<*>
