package s5

// The view model creation extras under the obfuscated names the first commit uses.

typealias d_2 = androidx.lifecycle.viewmodel.CreationExtras

/** The extras that hold nothing. */
typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras.Empty
