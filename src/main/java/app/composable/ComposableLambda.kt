package app.composable

import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * A composable lambda built once, outside any composition, for the screens' shared content
 * (key, body, whether it is tracked): hands on to Compose's own.
 */
class ComposableLambda(key: Int, block: Any, tracked: Boolean) :
    androidx.compose.runtime.internal.ComposableLambda by composableLambdaInstance(key, tracked, block)
