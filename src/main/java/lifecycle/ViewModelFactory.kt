/*
 * Names AndroidX's ViewModelProvider.Factory within this package; the alias and the original are
 * interchangeable.
 */
package lifecycle

typealias ViewModelFactory = androidx.lifecycle.ViewModelProvider.Factory
