/*
 * Names AndroidX's ViewModelProvider StoreProvider for code in the vmprovider package.
 */
package vmprovider

typealias StoreProvider = androidx.lifecycle.ViewModelProvider
