package f3

/** AnnotatedString under the name the first commit uses in this package. */
typealias AnnotatedString = androidx.compose.ui.text.AnnotatedString
