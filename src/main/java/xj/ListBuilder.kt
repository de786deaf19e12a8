@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package xj

// The standard library's list builder (what buildList fills) under the obfuscated name the first commit uses.

/** A mutable list that build() seals, read-only from then on. */
internal typealias c_2 = kotlin.collections.builders.ListBuilder<Any?>
