package navigation.compose

import androidx.compose.runtime.DisposableEffectResult

/**
 * What an effect hands back for its disposal, chosen by [kind]. Kind 1 ends a text field's input
 * effect, whose session is closed by the field itself, so it releases nothing more.
 */
class TaggedDisposable(@JvmField val kind: Int) : DisposableEffectResult {
    override fun dispose() {}
}
