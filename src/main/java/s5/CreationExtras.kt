package s5

// The view model creation extras under the obfuscated names the first commit uses.

typealias d_2 = androidx.lifecycle.viewmodel.CreationExtras

/** The extras that hold nothing. */
typealias b_2 = androidx.lifecycle.viewmodel.CreationExtras.Empty

/** A key of [CreationExtras][androidx.lifecycle.viewmodel.CreationExtras], under the name the code uses for it. */
typealias c_2 = androidx.lifecycle.viewmodel.CreationExtras.Key<Any?>
