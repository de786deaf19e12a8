/*
 * Gives androidx's LifecycleObserver the name observer.LifecycleObserver, with no added members.
 */
package observer

typealias LifecycleObserver = androidx.lifecycle.LifecycleObserver
