/*
 * Returns the given ViewParent's parent, or null at the root.
 */
package app.ui.accessibility

import android.view.ViewParent

internal object ParentGetter : (ViewParent) -> ViewParent? {
    override fun invoke(p1: ViewParent): ViewParent? {
        return p1.parent
    }
}
