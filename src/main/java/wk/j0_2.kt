package wk

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Dispatchers under the obfuscated name the first commit uses: [a] is Dispatchers.Default. */
object j0_2 {
    @JvmField
    val a: CoroutineDispatcher = Dispatchers.Default
}
