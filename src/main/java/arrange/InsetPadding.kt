/*
 * Names Compose's PaddingValues as InsetPadding, an alias rather than a new type.
 */
package arrange

typealias InsetPadding = androidx.compose.foundation.layout.PaddingValues
