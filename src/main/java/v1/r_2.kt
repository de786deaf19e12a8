package v1

/** AndroidX's wrapper of a view's autofill id, under the obfuscated name the first commit uses. */
typealias r_2 = androidx.core.view.autofill.AutofillIdCompat
