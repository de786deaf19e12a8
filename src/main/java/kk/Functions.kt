package kk

// The obfuscated names under which the first commit's code uses Kotlin's function types: Java classes implement
// them and Kotlin code passes them as functions.

/** Function0. */
fun interface a_2 : () -> Any?

/** Function1. */
fun interface l_2 : (Any?) -> Any?

/** Function2. */
fun interface p : (Any?, Any?) -> Any?

/** Function3. */
fun interface q : (Any?, Any?, Any?) -> Any?

/** Function4. */
fun interface r_2 : (Any?, Any?, Any?, Any?) -> Any?
