/*
 * Makes AndroidX's Lifecycle reachable as lifecycle.Lifecycle; both names denote one type.
 */
package lifecycle

typealias Lifecycle = androidx.lifecycle.Lifecycle
