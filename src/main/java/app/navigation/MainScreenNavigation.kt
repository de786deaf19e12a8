package app.navigation

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.media3.session.legacy.b_2
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.NavDestination.Companion.hasRoute
import com.evderio.reader.settings_presentation.navigation.AccessibilityScreen

/**
 * The main screen: the library tabs (the library, then search) in their own navigation host,
 * laid out inside the screen's insets under the main bar (the accessibility settings draw their own
 * bar instead). Screens that leave the tabs, such as the reader, go through [rootNavController].
 * Without a [tabsNavController] the screen keeps its own.
 */
@Composable
internal fun MainScreenNavigation(
    rootNavController: NavHostController,
    modifier: Modifier?,
    tabsNavController: NavHostController?,
) {
    val tabs = tabsNavController ?: rememberNavController()
    // The accessibility settings draw their own bar, with its back arrow, where this one would lie over it.
    val ownBar = tabs.currentBackStackEntryAsState().value?.destination?.hasRoute(AccessibilityScreen::class) == true
    Scaffold(modifier = modifier ?: Modifier, topBar = { if (!ownBar) MainScreenBar(tabs) }, bottomBar = { MiniReaderBar(rootNavController) }) { paddingValues ->
        b_2.s(tabs, rootNavController, paddingValues, currentComposer, 0)
    }
}
