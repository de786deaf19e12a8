/*
 * Shows a top bar with an empty title and two icon buttons. The buttons send the given tabs host
 * to the search screen and to the settings graph.
 */
package app.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import com.evderio.reader.app.R
import androidx.compose.ui.res.stringResource
import com.evderio.reader.library_presentation.search.navigation.SearchScreen
import com.evderio.reader.navigation.graph.settings.SettingsNavGraph

/** The main screen's bar: opens the search and the settings in the tabs' host. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MainScreenBar(tabs: NavHostController) {
    TopAppBar(
        title = {},
        actions = {
            IconButton(onClick = { tabs.navigate(SearchScreen) { launchSingleTop = true } }) {
                // launchSingleTop stops repeated taps from stacking another copy when the
                // destination is already on top.
                Icon(Icons.Filled.Search, stringResource(R.string.talkback_search))
            }
            IconButton(onClick = { tabs.navigate(SettingsNavGraph) { launchSingleTop = true } }) {
                // The string resource is the icon's content description, which accessibility
                // services read aloud.
                Icon(Icons.Filled.Settings, stringResource(R.string.talkback_settings))
            }
        },
    )
}
