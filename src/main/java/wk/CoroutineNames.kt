package wk

import kotlinx.coroutines.CoroutineScope

/** CoroutineScope under the obfuscated name the first commit uses. */
typealias w_2 = CoroutineScope
