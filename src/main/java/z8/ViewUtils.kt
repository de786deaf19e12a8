package z8

import android.view.View
import android.view.ViewGroup

// The View calls of AndroidX's view helpers under the obfuscated names the first commit uses. They are
// public from API 29 and hidden before it, where the call may throw NoSuchMethodError; the callers catch it.

/** ViewGroup.suppressLayout. */
object x_2 {
    @JvmStatic
    fun b(group: ViewGroup, suppress: Boolean) = group.suppressLayout(suppress)
}

/** View's transition alpha. */
object z_2 {
    @JvmStatic
    fun a(view: View): Float = view.transitionAlpha

    @JvmStatic
    fun b(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
