/*
 * Lets Java code read and set the lifecycle and view-model-store owners of a view tree through
 * AndroidX's Kotlin extension functions.
 */
package lifecycle

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeLifecycleOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner

/** The lifecycle and view-model-store owners that a view tree carries. */
object ViewTrees {
    /**
     * Looks at the view, then at its ancestors; returns null when none of them has an owner set.
     */
    @JvmStatic
    fun lifecycleOwner(view: View): LifecycleOwner? = view.findViewTreeLifecycleOwner()

    /**
     * The owner is stored on this view, so the view and its descendants find it.
     */
    @JvmStatic
    fun setLifecycleOwner(view: View, owner: LifecycleOwner) = view.setViewTreeLifecycleOwner(owner)

    @JvmStatic
    fun viewModelStoreOwner(view: View): ViewModelStoreOwner? = view.findViewTreeViewModelStoreOwner()

    @JvmStatic
    fun setViewModelStoreOwner(view: View, owner: ViewModelStoreOwner) = view.setViewTreeViewModelStoreOwner(owner)
}
