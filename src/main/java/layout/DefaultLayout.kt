package layout

import android.view.ViewGroup

/** The layout of an activity's content view, as ComponentActivity.setContent gives it. */
object DefaultLayout {
    @JvmField
    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
