package v2

import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.NoInspectorInfo

/** The inspector information of a modifier that gives none (NoInspectorInfo). */
object b4_2 {
    @JvmField
    val a: InspectorInfo.() -> Unit = NoInspectorInfo
}
