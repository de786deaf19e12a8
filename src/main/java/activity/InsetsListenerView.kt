package activity

import android.content.Context
import android.content.res.Configuration
import android.view.View

/** A hidden view in the decor view that applies the bar styles again when the configuration (night mode) changes. */
class InsetsListenerView(private val applyTask: Runnable, context: Context) : View(context) {
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        applyTask.run()
    }
}
