package ph

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.reflect.KClass

/** Helpers the first commit's composables call under this obfuscated name. */
object c_2 {
    /** The activity that [context] wraps, unwrapping ContextWrappers; null when there is none. */
    @JvmStatic
    fun C(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

    /**
     * The view model of [modelClass] in [owner]'s store, made by the owner's default factory with
     * [extras]; under [key] when one is given.
     */
    @JvmStatic
    fun <VM : ViewModel> E(owner: ViewModelStoreOwner, modelClass: KClass<VM>, key: String?, extras: CreationExtras): VM {
        val provider = ViewModelProvider.create(owner, extras = extras)
        return if (key != null) provider[key, modelClass] else provider[modelClass]
    }

    /** [content] with the font scale capped (components.UiKit.scaledContent), under the name the sheets' rows call it by. */
    @JvmStatic
    fun d(maxFontScale: Float, content: (androidx.compose.runtime.Composer, Int) -> Any?, composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int) =
        components.UiKit.scaledContent(maxFontScale, content, composer, changed, defaults)
}
