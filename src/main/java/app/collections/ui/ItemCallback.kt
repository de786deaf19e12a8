package app.collections.ui

import androidx.compose.runtime.MutableState
import app.publication.util.MenuIcon

/** Selects [icon] in the icon picker; both rows ([kind] 0 and 1) select the same way. */
class ItemCallback(
    val icon: MenuIcon,
    val selectedState: MutableState<MenuIcon?>,
    val kind: Int,
) : () -> Unit {
    override fun invoke() {
        selectedState.value = icon
    }
}
