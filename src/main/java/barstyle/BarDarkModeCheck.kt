package barstyle

import android.content.res.Configuration
import android.content.res.Resources

/** Tells whether the system bars should use their dark style: kind 21 follows the night mode of the resources. */
class BarDarkModeCheck(private val kind: Int) : (Resources) -> Boolean {
    override fun invoke(resources: Resources): Boolean =
        (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
}
