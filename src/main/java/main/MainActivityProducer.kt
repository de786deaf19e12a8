package main

import com.evderio.reader.MainActivity

/**
 * Supplies MainActivity's view models with their store (kinds 1 and 4), factory (0 and 3) and creation
 * extras (2 and 5).
 */
class MainActivityProducer<T>(private val activity: MainActivity, private val kind: Int) : () -> T {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): T = when (kind) {
        0, 3 -> activity.defaultViewModelProviderFactory
        1, 4 -> activity.viewModelStore
        else -> activity.defaultViewModelCreationExtras
    } as T
}
