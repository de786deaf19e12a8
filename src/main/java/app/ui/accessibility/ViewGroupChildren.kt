/*
 * Returns an iterator over a ViewGroup's children, or null for any other View.
 */
package app.ui.accessibility

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

internal object ViewGroupChildren :
    (View) -> Iterator<View>? {
    override fun invoke(p1: View): Iterator<View>? {
        return (p1 as? ViewGroup)?.children?.iterator()
    }
}
