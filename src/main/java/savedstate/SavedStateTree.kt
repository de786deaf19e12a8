/*
 * Wraps AndroidX's view-tree saved-state extensions as static calls to read or attach a View's
 * SavedStateRegistryOwner.
 */
package savedstate

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import androidx.savedstate.findViewTreeSavedStateRegistryOwner
import androidx.savedstate.setViewTreeSavedStateRegistryOwner

/** The saved-state registry owner that a view tree carries. */
object SavedStateTree {
    /**
     * Searches the view, then its parents; null if none has one.
     */
    @JvmStatic
    fun findOwner(view: View): SavedStateRegistryOwner? = view.findViewTreeSavedStateRegistryOwner()

    @JvmStatic
    fun setOwner(view: View, owner: SavedStateRegistryOwner) = view.setViewTreeSavedStateRegistryOwner(owner)
}
