package navlambdas

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import app.json.ReaderUiUtils
import app.settings.AccountScreen
import com.evderio.reader.navigation.graph.settings.SettingsNavGraph
import com.evderio.reader.settings_presentation.navigation.AccessibilityScreen
import com.evderio.reader.settings_presentation.navigation.SettingsScreen
import com.evderio.reader.library_presentation.library.navigation.LibraryScreen
import com.evderio.reader.navigation.graph.library.LibraryNavGraph
import app.library.navigation.NavigationRegistration
import backdispatch.CombinedDispatcher
import backhandler.BackCallbackHandle

/**
 * One-argument callbacks capturing two values. Kind 18 builds the library tabs' graph and the settings
 * graph from the padding (a) and the tabs' controller (b); kind 8 registers a back handle (b) with a dispatcher (a) until disposed.
 */
class CapturedPair(val kind: Int, val a: Any?, val b: Any?) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            8 -> {
                val dispatcher = a as CombinedDispatcher
                val handle = b as BackCallbackHandle
                dispatcher.add(handle)
                return object : DisposableEffectResult {
                    override fun dispose() {
                        dispatcher.remove(handle)
                    }
                }
            }
            18 -> {
                val graph = arg as NavGraphBuilder
                // The host starts at the library graph, which starts at the library screen; search follows.
                graph.navigation<LibraryNavGraph>(startDestination = LibraryScreen) {
                    NavigationRegistration(a as PaddingValues, 0).invoke(this)
                    NavigationRegistration(a, 1).invoke(this)
                }
                // The settings tab: the account screen, from which the accessibility settings open.
                graph.navigation<SettingsNavGraph>(startDestination = SettingsScreen) {
                    composable<SettingsScreen> { AccountScreen(a as PaddingValues, b as NavHostController) }
                    composable<AccessibilityScreen> { ReaderUiUtils.AccessibilitySettingsScreen(a as PaddingValues, b as NavHostController) }
                }
                return Unit
            }
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
