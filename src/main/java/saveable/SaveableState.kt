package saveable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/** rememberSaveable of a value, in the form that takes the composer. */
@Suppress("UNCHECKED_CAST")
private val savedValue: @Composable (Array<Any?>, Saver<Any, Any>, () -> Any) -> Any = { inputs, saver, init ->
    rememberSaveable(*inputs, saver = saver, init = init)
}

/** rememberSaveable of a MutableState, in the form that takes the composer. */
private val savedState: @Composable (Array<Any?>, Saver<Any?, out Any>, () -> MutableState<Any?>) -> MutableState<Any?> =
    { inputs, saver, init -> rememberSaveable(*inputs, stateSaver = saver, init = init) }

/**
 * rememberSaveable with an explicit composer: a value, or a MutableState whose value the saver
 * saves, kept across recomposition and restored after the activity is recreated. The key is the
 * one Compose derives from the call site.
 */
@Suppress("UNCHECKED_CAST")
object SaveableState {
    /** The value [init] makes, saved with [saver] and remade when [inputs] change. */
    @JvmStatic
    fun rememberSaved(inputs: Array<Any?>, saver: Saver<*, *>, init: () -> Any?, composer: Composer, changed: Int): Any? =
        (savedValue as Function5<Any?, Any?, Any?, Composer, Int, Any?>).invoke(inputs, saver, init, composer, 0)

    /** The MutableState [init] makes, whose value [stateSaver] saves. */
    @JvmStatic
    fun rememberSavedState(inputs: Array<Any?>, stateSaver: Saver<*, *>, init: () -> Any?, composer: Composer, changed: Int): MutableState<Any?> =
        (savedState as Function5<Any?, Any?, Any?, Composer, Int, MutableState<Any?>>).invoke(inputs, stateSaver, init, composer, 0)
}

/** rememberSaveable of a value, under the name the bar scroll state uses. */
object SaveableRemember {
    @JvmStatic
    fun remember(inputs: Array<Any?>, saver: Saver<*, *>, initializer: Any?, composer: Composer, changed: Int): Any? =
        @Suppress("UNCHECKED_CAST")
        SaveableState.rememberSaved(inputs, saver, initializer as () -> Any?, composer, changed)
}
