package composition

import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

/** A composable lambda (ComposableLambda) under the name the first commit uses. */
typealias ComposableBlock = ComposableLambda

/** composableLambdaInstance(key, tracked, block): the composable lambda of [block] under the group key [key]. */
fun ComposableBlock(key: Int, block: Any, tracked: Boolean): ComposableLambda = composableLambdaInstance(key, tracked, block)
